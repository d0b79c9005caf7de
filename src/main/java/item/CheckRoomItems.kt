package item

/**
 * Rows of the check-room list (CheckRoomFragment / CheckRoomViewModel), one BRV item type each.
 */

/** The entry buttons at the top of the list: start check, reports, course, reagent. */
class RoomHeaderItem

/** A section title such as "分钟快检" or "今日开单". */
class RoomTitleItem(val title: String)

/** Shown under "今日开单" when there are no orders today. */
class EmptyItem
