/*
 * Channel name shared by the Flutter and native sides.
 */
package app.flutter

/** Flutter 与原生通信插件的通道名称。 */
object FlutterChannel {
    const val channelName = "flutter_channel_plugin"
}
