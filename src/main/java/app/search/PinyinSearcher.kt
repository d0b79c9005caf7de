/*
 * Matches a key against a patient list item and returns the item with the hit's start and end
 * offsets, or null. searchByName checks the user name for a case-sensitive substring, and search
 * uses only that check. searchBySortLetters looks case-insensitively through the sortLetters
 * spellings.
 */
package app.search

import com.aldavik.common.entity.PatientBean
import com.aldavik.working.entity.AZItemEntity
import com.aldavik.working.entity.PinyinSearchIndex
import java.util.regex.Pattern

object PinyinSearcher {

    fun search(item: AZItemEntity<PatientBean>, searchKey: String): PinyinSearchIndex? {
        return searchByName(item, searchKey)
    }

    fun searchByName(item: AZItemEntity<PatientBean>, searchKey: String): PinyinSearchIndex? {
        // An empty key never matches, and neither does a key longer than the name; a null name
        // counts as length 0.
        if (searchKey.isNotEmpty() && searchKey.length <= (item.value?.userName?.length ?: 0)) {
            if (!item.value?.userName.isNullOrEmpty() && item.value?.userName?.contains(searchKey) == true) {
                val index = item.value?.userName?.indexOf(searchKey)
                if (index != null) {
                    return PinyinSearchIndex(item, index, index + searchKey.length)
                }
            }
        }
        return null
    }

    // sortLetters holds comma-separated spellings; the first case-insensitive match wins.
    fun searchBySortLetters(item: AZItemEntity<PatientBean>, searchKey: String): PinyinSearchIndex? {
        // The test is strictly shorter, so a key as long as the whole sortLetters string is
        // skipped.
        if (searchKey.length < (item.sortLetters?.length ?: 0)) {
            val list = item.sortLetters?.split(",")
            if (list.isNullOrEmpty()) {
                return null
            }
            for (s in list) {
                // Pattern.quote makes regex characters in the key literal, and the offsets refer
                // to the piece s, not to the whole sortLetters string.
                val matcher = Pattern.compile(Pattern.quote(searchKey), Pattern.CASE_INSENSITIVE).matcher(s)
                if (matcher.find()) {
                    return PinyinSearchIndex(item, matcher.start(), matcher.end())
                }
            }
        }
        return null
    }
}
