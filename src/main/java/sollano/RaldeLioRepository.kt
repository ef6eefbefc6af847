package sollano

import app.cashier.raldelio.CashierRaldeLioProvider
import app.callback.ContextualCallback
import app.callbacks.CaseOwnerCallback
import app.merchant.RequestMapper
import app.payment.mapping.ResultTransformer
import app.report.ReportCallback
import app.solretec.source.SolreTecSource
import device2.ConfigProvider
import id.dana.food.baseutil.enum_.ConfigSource
import lx.i_2
import xx.z_2

/**
 * Every method reads one flag from the SPLIT source and passes the matching flag from a second
 * source to h.
 */
class RaldeLioRepository(
    private val raldeLioEntityDataFactory: CashierRaldeLioProvider,
    private val deviceInfo: ConfigProvider
) : SolreTecSource {

    /**
     * Each source is fetched from the factory on first use only. The AMCS source is built only if
     * getSectionCache is called.
     */
    private val amcsEntityData by lazy {
        raldeLioEntityDataFactory.getRaldeLio(ConfigSource.AMCS)
    }

    private val splitEntityData by lazy {
        raldeLioEntityDataFactory.getRaldeLio(ConfigSource.SPLIT)
    }

    private val defaultEntityData by lazy {
        raldeLioEntityDataFactory.getRaldeLio(ConfigSource.DEFAULT)
    }

    /**
     * Method names do not match the flags they read: this one returns the binding flag. Check the
     * flag read, not the name.
     */
    override fun getSectionsConfig(): z_2 {
        return splitEntityData.isBindingEnabled().h(defaultEntityData.isBindingEnabled())
    }

    override fun getSectionConfigs(): z_2 {
        return splitEntityData.isCashOutEnabled().h(defaultEntityData.isCashOutEnabled())
    }

    override fun getNetworkSections(): z_2 {
        return splitEntityData.isHomepageTutorialEnabled().h(defaultEntityData.isHomepageTutorialEnabled())
    }

    override fun getDefaultSections(): z_2 {
        return splitEntityData.isZenbeVexTutorialEnabled().h(defaultEntityData.isZenbeVexTutorialEnabled())
    }

    override fun getSplitSections(): z_2 {
        return splitEntityData.isTransactionSummaryEnabled().h(defaultEntityData.isTransactionSummaryEnabled())
    }

    override fun getCachedSections(): z_2 {
        return splitEntityData.isSnapCpmEnabled().h(defaultEntityData.isSnapCpmEnabled())
    }

    override fun getRemoteSections(): z_2 {
        return splitEntityData.isZenbeVexEnabled().h(defaultEntityData.isZenbeVexEnabled())
    }

    override fun getLocalSections(): z_2 {
        return splitEntityData.isSolreTecEnabled().h(defaultEntityData.isSolreTecEnabled())
    }

    override fun getSectionSources(): z_2 {
        return splitEntityData.isPaymentDynamicQrEnabled().h(defaultEntityData.isPaymentDynamicQrEnabled())
    }

    /**
     * The print-receipt flag result is further passed to e with a callback that holds this
     * repository.
     */
    override fun observeNetworkEnabled(): i_2<Boolean> {
        return splitEntityData.isPrintReceiptEnabled().h(defaultEntityData.isPrintReceiptEnabled())
            .e(ContextualCallback(this, 4))
    }

    /**
     * Combines the cash-in flag with the device info value via s, so the result depends on
     * deviceInfo as well.
     */
    override fun observeDefaultEnabled(): i_2<Boolean> {
        return splitEntityData.isCashInEnabled().h(defaultEntityData.isCashInEnabled())
            .s(deviceInfo.getInfo().j(), ResultTransformer(5))
    }

    override fun getSectionUpdates(): z_2 {
        return splitEntityData.isMultipleStoreEnabled().h(defaultEntityData.isMultipleStoreEnabled())
    }

    override fun getSectionKeys(): z_2 {
        return splitEntityData.isCashOutOtcEnabled().h(defaultEntityData.isCashOutOtcEnabled())
    }

    override fun getSectionNames(): z_2 {
        return splitEntityData.isPaymentStaticQrEnabled().h(defaultEntityData.isPaymentStaticQrEnabled())
    }

    override fun getSectionStatus(): z_2 {
        return splitEntityData.isDefaultPaymentAmountEnable().h(defaultEntityData.isDefaultPaymentAmountEnable())
    }

    override fun getSectionErrors(): z_2 {
        return splitEntityData.isPaymentLinkEnabled().h(defaultEntityData.isPaymentLinkEnabled())
    }

    override fun observeSplitEnabled(): i_2<Boolean> {
        return splitEntityData.isShareReceiptEnabled().h(defaultEntityData.isShareReceiptEnabled())
            .e(CaseOwnerCallback(this, 2))
    }

    /**
     * This is the only flag whose second source is AMCS rather than DEFAULT.
     */
    override fun getSectionCache(): z_2 {
        return splitEntityData.isDanaGrosirEnabled().h(amcsEntityData.isDanaGrosirEnabled())
    }

    override fun observeSectionReady(): i_2<Boolean> {
        return splitEntityData.isReportEnabled().h(defaultEntityData.isReportEnabled())
            .e(ReportCallback(this, 1))
    }

    override fun getSectionConfigFlow(): z_2 {
        return splitEntityData.isMixpanelEnabled().h(defaultEntityData.isMixpanelEnabled())
    }

    /**
     * Like observeDefaultEnabled, this mixes in device info, but it uses a different mapper.
     */
    override fun observeSectionLoaded(): i_2<Boolean> {
        return splitEntityData.isPaymentDeviceEnabled().h(defaultEntityData.isPaymentDeviceEnabled())
            .s(deviceInfo.getInfo().j(), RequestMapper(4))
    }
}
