package app.vungle

import common.Strings
import app.ads.AdProvider
import app.ads.SimpleAdProvider
import app.downloads.DownloadRecordStore
import com.vungle.ads.NativeAd
import model.AdInfo

class NativeBannerSlot : SimpleAdProvider() {

    companion object {
        @JvmField
        val constantOne: String = Strings.decode("", "")

        @JvmField
        val constantTwo: String = Strings.decode("", "")

        @JvmField
        val constantThree: String = Strings.decode("", "")

        @JvmField
        val constantFour: String = Strings.decode("", "")
    }

    @JvmField
    var placementId: String? = null

    @JvmField
    var nativeAd: NativeAd? = null

    @JvmField
    var listener: AdProvider.AdListener2? = null

    @JvmField
    var extra: String? = null

    @JvmField
    var adWidth: Int = 0

    @JvmField
    var layoutResId: Int = 0

    @JvmField
    var bannerLayoutResId: Int = 0

    public override fun getAdConfig(): DownloadRecordStore {
        throw NullPointerException()
    }

    override fun getAdInfo(): AdInfo {
        throw NullPointerException()
    }

}
