/*
 * Serves feature flags for the SolreTecSource contract, each read from a configuration source that
 * the CashierRaldeLioProvider hands out for a ConfigSource key. Three sources are created lazily
 * and kept for the repository's lifetime. SPLIT is tried first everywhere, DEFAULT backs it up in
 * every method but one, and AMCS backs it up only in getSectionCache. Most methods return that
 * stream as it is. The five observe methods also combine each flag, either through a callback
 * given this repository or by zipping it with the ConfigProvider's device info.
 */
package sollano

import app.cashier.raldelio.CashierRaldeLioProvider
import app.callback.ContextualCallback
import app.callbacks.PipelineCallback as CaseOwnerCallback
import app.merchant.RequestMapper
import app.payment.mapping.ResultTransformer
import app.helpers.TaggedDispatcher as ReportCallback
import app.solretec.source.SolreTecSource
import device2.ConfigProvider
import id.dana.food.baseutil.enum_.ConfigSource
import io.reactivex.Observable
import sollano.SectionStream

/**
 * Every method reads one flag from the SPLIT source and passes the matching flag from a second
 * source to onErrorResumeNext.
 */
class RaldeLioRepository(
    private val raldeLioEntityDataFactory: CashierRaldeLioProvider,
    val deviceInfo: ConfigProvider
) : SolreTecSource {

    /** The device check, as the print-receipt callback reads it. */
    val source: ConfigProvider get() = deviceInfo

    /** The device check, as the share-receipt callback reads it. */
    val configSource: ConfigProvider get() = deviceInfo

    /**
     * Built by the factory on first access and then reused; only getSectionCache reads it.
     */
    private val amcsEntityData by lazy {
        raldeLioEntityDataFactory.getRaldeLio(ConfigSource.AMCS)
    }

    private val splitEntityData by lazy {
        raldeLioEntityDataFactory.getRaldeLio(ConfigSource.SPLIT)
    }

    /**
     * The fallback stream is passed as an argument, so this source is created, and its flag method
     * called, on every method call, even when SPLIT never fails.
     */
    private val defaultEntityData by lazy {
        raldeLioEntityDataFactory.getRaldeLio(ConfigSource.DEFAULT)
    }

    /**
     * The get methods return the fallback-wrapped stream with no further processing.
     */
    override fun getSectionsConfig(): SectionStream {
        return splitEntityData.isBindingEnabled().onErrorResumeNext(defaultEntityData.isBindingEnabled())
    }

    override fun getSectionConfigs(): SectionStream {
        return splitEntityData.isCashOutEnabled().onErrorResumeNext(defaultEntityData.isCashOutEnabled())
    }

    override fun getNetworkSections(): SectionStream {
        return splitEntityData.isHomepageTutorialEnabled().onErrorResumeNext(defaultEntityData.isHomepageTutorialEnabled())
    }

    override fun getDefaultSections(): SectionStream {
        return splitEntityData.isZenbeVexTutorialEnabled().onErrorResumeNext(defaultEntityData.isZenbeVexTutorialEnabled())
    }

    override fun getSplitSections(): SectionStream {
        return splitEntityData.isTransactionSummaryEnabled().onErrorResumeNext(defaultEntityData.isTransactionSummaryEnabled())
    }

    override fun getCachedSections(): SectionStream {
        return splitEntityData.isSnapCpmEnabled().onErrorResumeNext(defaultEntityData.isSnapCpmEnabled())
    }

    override fun getRemoteSections(): SectionStream {
        return splitEntityData.isZenbeVexEnabled().onErrorResumeNext(defaultEntityData.isZenbeVexEnabled())
    }

    override fun getLocalSections(): SectionStream {
        return splitEntityData.isSolreTecEnabled().onErrorResumeNext(defaultEntityData.isSolreTecEnabled())
    }

    override fun getSectionSources(): SectionStream {
        return splitEntityData.isPaymentDynamicQrEnabled().onErrorResumeNext(defaultEntityData.isPaymentDynamicQrEnabled())
    }

    /**
     * Each flag value, from SPLIT or, after a SPLIT error, from DEFAULT, is replaced via flatMap
     * by whatever stream ContextualCallback returns for it.
     */
    override fun observeNetworkEnabled(): Observable<Boolean> {
        return splitEntityData.isPrintReceiptEnabled().onErrorResumeNext(defaultEntityData.isPrintReceiptEnabled())
            .flatMap(ContextualCallback(this, 4))
    }

    override fun observeDefaultEnabled(): Observable<Boolean> {
        // zipWith pairs the n-th flag with the n-th device info item through ResultTransformer and
        // stops when either side completes, so there are at most as many results as getInfo
        // yields. A non-Boolean result fails the stream with ClassCastException.
        return splitEntityData.isCashInEnabled().onErrorResumeNext(defaultEntityData.isCashInEnabled())
            .zipWith(deviceInfo.getInfo().toObservable(), ResultTransformer(5)).map { it as Boolean }
    }

    override fun getSectionUpdates(): SectionStream {
        return splitEntityData.isMultipleStoreEnabled().onErrorResumeNext(defaultEntityData.isMultipleStoreEnabled())
    }

    override fun getSectionKeys(): SectionStream {
        return splitEntityData.isCashOutOtcEnabled().onErrorResumeNext(defaultEntityData.isCashOutOtcEnabled())
    }

    override fun getSectionNames(): SectionStream {
        return splitEntityData.isPaymentStaticQrEnabled().onErrorResumeNext(defaultEntityData.isPaymentStaticQrEnabled())
    }

    override fun getSectionStatus(): SectionStream {
        return splitEntityData.isDefaultPaymentAmountEnable().onErrorResumeNext(defaultEntityData.isDefaultPaymentAmountEnable())
    }

    override fun getSectionErrors(): SectionStream {
        return splitEntityData.isPaymentLinkEnabled().onErrorResumeNext(defaultEntityData.isPaymentLinkEnabled())
    }

    /**
     * Same shape as observeNetworkEnabled, with the share-receipt flag and CaseOwnerCallback.
     */
    override fun observeSplitEnabled(): Observable<Boolean> {
        return splitEntityData.isShareReceiptEnabled().onErrorResumeNext(defaultEntityData.isShareReceiptEnabled())
            .flatMap(CaseOwnerCallback(this, 2))
    }

    /**
     * The one fallback to AMCS rather than DEFAULT, so this method never touches the DEFAULT
     * source.
     */
    override fun getSectionCache(): SectionStream {
        return splitEntityData.isDanaGrosirEnabled().onErrorResumeNext(amcsEntityData.isDanaGrosirEnabled())
    }

    override fun observeSectionReady(): Observable<Boolean> {
        return splitEntityData.isReportEnabled().onErrorResumeNext(defaultEntityData.isReportEnabled())
            .flatMap(ReportCallback(this, 1))
    }

    override fun getSectionConfigFlow(): SectionStream {
        return splitEntityData.isMixpanelEnabled().onErrorResumeNext(defaultEntityData.isMixpanelEnabled())
    }

    /**
     * Like observeDefaultEnabled without the cast; RequestMapper's output is returned directly.
     */
    override fun observeSectionLoaded(): Observable<Boolean> {
        return splitEntityData.isPaymentDeviceEnabled().onErrorResumeNext(defaultEntityData.isPaymentDeviceEnabled())
            .zipWith(deviceInfo.getInfo().toObservable(), RequestMapper(4))
    }
}
