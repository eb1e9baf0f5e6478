package configs

object Constants {
    /** The channel this build is made for. */
    const val CHANNEL = "official"

    /**
     * Unlike ChannelReader, this never reads the manifest.
     */
    fun getChannel(): String = CHANNEL
}
