/*
 * Builds the application's object graph once, in the constructor, and hands its parts out through
 * the AppComponent getters and inject. The constructor turns the seven modules collected by
 * Builder into providers. Each Provider field is assigned SingleCheckProvider.of over a factory,
 * and later factories capture earlier fields, so the order of assignments is the dependency order.
 * The HTTP client and the remote APIs that build on it depend on each other, and raldeLioDelegate
 * breaks that cycle: the API factories take the empty delegate first, and the REST client provider
 * is placed in it only once the OkHttp client is wired. Most getters call get() on one stored
 * provider, often with several getter names sharing one provider, while a few build a new object
 * on every call.
 */
package app.di2;

import android.app.Application;
import android.content.Context;

import app.account5.AccountRepository;

import app.account.AccountRepositoryHolder;
import accountbridge.AccountBridgeFactory;

import accountpin.AccountFactory;
import accountpin.ApiHelper;
import accountpin.IsPinEnabledUseCase;
import accountpin.PinBindingFactory;
import accountpin.PinFactory;
import accountpin.PinModuleFactory;
import accountpin.ReferenceHolder;

import activity.ActivityTrackerFactory;
import tms.AppVersionSource;
import dispatch.AppDispatchersFactory;
import app.shopinfo.repository.ShopInfoRepositoryImpl;
import order.detail.data.OrderDetailRepositoryImpl;
import cashier.defaultamount.DefaultAmountProvider;
import analytics.MixpanelPreferences;
import sollano.RaldeLioRepository;
import app.datasource.DataSource;
import app.ui.common.CurrentActivityTracker;

import amcs.AmcsManager;

import cashier.amountstorage.DefaultAmountStorage;

import app.crashlog.UserIdReporter;

import app.di.ApiConfig;
import api.CacheFactory;
import api.ClientInfoFactory;
import api.HttpClientFactory;

import appcontext.AppInfoFactory;
import appcontext.ApplicationFactory;
import appcontext.ContextFactory;

import util.common.AppInfo;

import di.account.AccountModule;
import di.component.AppModule;
import di.component.HttpModule;
import appmodule.LoginTrackingFactory;

import navigation.TransactionDetailNavigator;

import app.devicereport.DeviceRegisterApi;
import app.devicereport.DeviceReportApi;

import app.config.AuthorizationInterceptor;
import auth2.TokenAuthenticator;

import binding.BindingModuleFactory;

import bindingmapper.BindingMapper;

import app.binding2.BindingRepository;


import bindingmodule.BindingFactory;

import app.calendar.CalendarDateValidator;

import app.location.CashierServiceProvider;

import app.cashier.repository.CashierRepository;

import app.cashier.intro.IntroApi;


import cashoutmodule.CashOutFactory;
import cashoutmodule.CashOutMapperFactory;

import cashoutrepo.CashOutRepositoryFactory;

import cashier.intro.local.CashOutOnboardingStorage;

import app.config.ClientInfoInterceptor;

import app.rpc.ContextHolder;
import config.ConfigFactory;

import connectivity.ConnectivityFactory;
import app.network.NetworkConnectivityInterceptor;

import container.AppContainerModule;
import container.ContainerFactory;
import container.CredentialsFactory;
import container.FeatureModule;
import container.ObserverFactory;
import container.PluginManagerFactory;
import container.PluginSettingsFactory;

import app.alrilix.CredentialsPlugin;

import dashboard3.DashboardRepository;

import dashboard2.DashboardApi;

import authmodule.AuthModuleProvider;
import data.DataModuleProvider;
import app.auth.DataSourceFactory;
import app.auth.MemoryCacheModule;
import authmodule.RepositoryModule;

import app.peldetix.PeldeTixDataSource;

import contract.ConfigProvider;
import device.DeviceFactory;
import device.DeviceInfoFactory;
import device2.DeviceInformationProvider;
import device.DeviceStorage;
import device2.UtdidFacade;
import device.UtdidFactory;

import app.discount.network.DiscountApi;


import discountmapper.DiscountMapper;

import app.order.repository2.OrderUpdateRepository;

import useredu.UserEducationRepository;

import educationmapper.EducationMapper;

import account2.AccountEntityData;

import retrofit2.Retrofit;

import app.cashier.raldelio.CashierRaldeLioProvider;

import experimentmodule.ExperimentFactory;

import app.di3.PaymentUsageUpdateFactory;
import app.di3.ShopAndTokenProviderFactory;
import app.di3.WelriNoRepositoryFactory;
import app.di3.ContextSecurityFactory;
import app.di3.DashboardTransactionProviderFactory;
import app.di3.RepositoryDiscountNavigationFactory;
import app.di3.IntroRepositoryFactory;
import app.di3.TmsOrderAccountProviderFactory;
import app.di3.OrderFactory;
import app.di3.PushyNotificationFactory;
import app.di3.IntroAndDashboardServiceFactory;
import app.di3.BindingAndFoodDetailProviderFactory;
import app.di3.RaldeLioAuthProductProviderFactory;
import app.di3.SecureContextDefaultFactory;
import app.di3.SecureContextFactory;
import app.di3.SecurityVoucherFactory;
import app.di3.AmountBindingUsageOrderProviderFactory;
import app.di3.ShopInfoSplitPaymentFactory;
import app.di3.ShopOrderDeviceFactory;
import app.di3.NotificationAndRaldeLioFactory;
import app.di3.HelpAndUserServiceFactory;

import cashier.binding.BindingService;


import foodmodule.FeatureHolder;

import raldelio.RaldeLioFactory;

import help.HelpRepository;

import tms.api.TmsApi;

import api.RequestApi;

import app.food.network.FoodService;

import app.home.factory.HomeProviderFactory;

import id.dana.food.DanaFoodApplication;
import id.dana.food.baseutil.toggle.split.userloginlogout.LoginLogoutObserver;
import id.dana.food.cashierapp.heartbit.HeartBitWorker;

import javax.inject.Provider;

import intro3.IntroRepository;

import intromodule.IntroFactory;

import app.defaultamount.DefaultAmountRepository;

import cache.item.ItemStore;

import java.util.Collections;

import com.google.gson.Gson;

import app.login.UserLoginHolder;
import login.UserLoginHolderFactory;

import managemenu.ManageMenuFactory;


import managemenumodule.ManageMenuModuleFactory;

import menu.MenuApi;
import menu.MenuRepositoryFactory;

import app.briretix.SolreTecApi;

import app.solretec.SolreTecService;

import notificationmodule.NotificationContextFactory;
import notificationmodule.NotificationFactory;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import app.cashier2.CashierApi;

import orders.OrderModuleFactory;
import app.payment.datasource.PaymentTokenHolder;
import app.payment.datasource.PaymentStateProvider;

import app.welrino.WelriNoApi;
import otc.OtcCashoutDataFactory;

import welrino.WelriNoRepository;

import otcmapper.WelriNoMapper;

import app.credential.CredentialRepository;

import userpassword.PasswordApi;

import passwordmodule.PasswordFactory;

import plugin.PluginManager;

import app.token.TokenStore;

import app.transaction.data.TransactionDataSource;

import product.menu.ProductApi;

import providers.DelegateProvider;
import providers.SingleCheckProvider;

import app.order3.OrderApi;

import app.food.order.OrderService;

import core.resource.ResourceReleaser;

import rest.RestClientFactory;

import app.security.SecurityGuardFacade;

import securitymodule.SecurityFactory;

import session.receiver.SessionExpiredReceiver;

import sessionmodule.SessionFactory;

import session.SessionManager;

import notificationrepo.PaymentSource;

import shop.ShopSession;
import account.AccountStorage;

import shop.ShopRepository;

import repository.ShopInfoRepository;

import app.orderdetail.OrderDetailService;

import split.SplitModuleFactory;

import storage.StorageFactory;

import app.support.StyleableAttrs;

import app.auth3.AuthApi;

import switching.SwitchingProvider;

import merchantapi.MerchantShopApi;

import app.analytics.LoginTrackingSetup;
import app.analytics.AnalyticsInitializer;
import tracking.TrackingManagerFactory;

import transaction.TransactionModuleFactory;

import mivara.TransactionApi;

import shop.info.ShopInfoService;

import app.shop.cache.ShopInfoCache;

import pay.qris.QrisPaymentApi;

import app.analytics.factory.NotificationReportManager;

import usagemodule.UsageFactory;

import validation.CheckFactory;
import validation.FieldFactory;
import validation.FormFactory;
import app.cashier.PasswordValidator;
import validation.RuleFactory;

import version.repository.AppVersionRepository;

import versionmodule.AppVersionFactory;

import app.order.api.OrderUpdateApi;

import app.raldelio.MenuDiscountRaldeLio;

import worker2.DelegatingWorkerFactory;

/**
 * builder() returns a Builder whose build() checks the two required modules and creates defaults
 * for the other five before calling the public constructor. Calling the constructor directly skips
 * both the checks and the defaults.
 */
public final class AppComponentImpl implements AppComponent {

    /**
     * Assigned first because both clients built later, the REST client and the Retrofit instance,
     * take this Gson provider.
     */
    public Provider<Gson> jsonParserProvider;
    public Provider<HttpLoggingInterceptor> loggingInterceptorProvider;
    /**
     * Comes from accountModule and is captured by many later factories, so it has to be assigned
     * before any of them; a factory built earlier would capture null instead.
     */
    public Provider<Context> contextProvider;
    public Provider<NetworkConnectivityInterceptor> networkConnectivityProvider;
    public Provider<Cache> cacheProvider;
    /**
     * Created with no target. It is passed to the remote-API factories, and it forwards to the
     * REST client provider only once that provider is stored in its delegate field partway through
     * the constructor.
     */
    public DelegateProvider raldeLioDelegate;
    public Provider<AuthApi> switchApiProvider;
    public Provider<MerchantShopApi> tokenApiProvider;
    public Provider<SecurityGuardFacade> preferenceStoreProvider;
    public Provider<TokenStore> sessionStorageProvider;
    public Provider<AccountStorage> shopStorageProvider;
    public Provider<DefaultAmountStorage> defaultAmountStorageProvider;
    /**
     * A plain module, not wrapped in a provider. It is handed as the same object to
     * homeProviderFactory, shopSession, the menu repository factory and the app version factory.
     */
    public MemoryCacheModule memoryCacheModule;
    public Provider<ItemStore> itemStoreProvider;
    public Provider<UserLoginHolder> userLoginHolderProvider;
    /**
     * Gathers the AuthApi and MerchantShopApi providers, the session, shop and default-amount
     * storages, the memory cache, the item store and the login holder. Both CashierRepository
     * providers are built over it.
     */
    public HomeProviderFactory homeProviderFactory;
    public Provider<CashierRepository> cashierRepositoryProvider;
    public Provider<AuthorizationInterceptor> authorizationInterceptorProvider;
    /**
     * Holds the TokenAuthenticator provider, built by ClientInfoFactory from apiConfig and
     * cashierRepositoryProvider. It is the sixth argument given to the OkHttp client factory.
     */
    public Provider<TokenAuthenticator> clientInfoInterceptorProvider;
    public Provider<ClientInfoInterceptor> tokenAuthenticatorProvider;
    public Provider<OkHttpClient> okHttpClientProvider;
    /**
     * A second client, a Retrofit built by SwitchingProvider over the same Gson and OkHttp
     * providers as the REST client. The APIs wrapped with featureFlagHolder are created from it,
     * and so is appVersionServiceProvider; they do not go through raldeLioDelegate.
     */
    public Provider<Retrofit> eventTrackerProvider;
    public Provider<AppInfo> appInfoProvider;
    public Provider<DeviceStorage> deviceStorageProvider;
    public Provider<UtdidFacade> utdidFacadeProvider;
    public Provider<DeviceInformationProvider> deviceInformationProvider;
    /**
     * A plain object over the session, shop and default-amount storages and the memory cache. The
     * password, menu, product, shop, dashboard and WelriNo factories read it, so it is built
     * before all of them.
     */
    public ShopSession shopSession;
    /**
     * The AccountEntityData provider, built from accountModule and shopSession. The account, menu,
     * order, shop-info, transaction and voucher factories take it beside the context, and
     * getOrderRepository resolves it on each call.
     */
    public Provider<AccountEntityData> errorHandlerProvider;
    public Provider<ResourceReleaser> resourceReleaserProvider;
    public Provider<ShopInfoCache> securityGuardProvider;
    public Provider<SessionManager> sessionManagerProvider;
    public Provider<LoginLogoutObserver> loginLogoutObserverProvider;
    /**
     * The AnalyticsInitializer provider. Tracker factories for binding, notification, cash-out,
     * discount, education and experiments capture it, as do loginTrackingSetupProvider,
     * trackingReference and configRepository.
     */
    public Provider<AnalyticsInitializer> trackingManagerProvider;
    /**
     * A single provider behind getAccountRepository, accountRepository and getFeatureComponent. It
     * also sits behind the account bridge and the IsPinEnabledUseCase that inject creates.
     */
    public Provider<AccountRepository> accountRepositoryProvider;
    public Provider<LoginTrackingSetup> loginTrackingSetupProvider;
    /**
     * A second CashierRepository provider, built by IntroRepositoryFactory over
     * homeProviderFactory. It feeds the heart-bit worker factory, while getCashierRepository reads
     * cashierRepositoryProvider instead.
     */
    public Provider<CashierRepository> amcsManagerProvider;
    public Provider<PasswordApi> passwordApiProvider;
    public Provider<CredentialRepository> passwordRepositoryProvider;
    public DeviceFactory deviceModuleFactory;
    public Provider<QrisPaymentApi> menuApiProvider;
    public OrderModuleFactory orderModuleFactory;
    public Provider<PaymentTokenHolder> orderStorageProvider;
    public Provider<PaymentStateProvider> orderTrackerProvider;
    public Provider<CashierApi> orderRepositoryProvider;
    public ReferenceHolder referenceHolder;
    public Provider<TransactionApi> productApiProvider;
    public Provider<TransactionDataSource> productRepositoryProvider;
    public Provider<ShopRepository> shopRepositoryProvider;
    public Provider<app.dashboard.DashboardApi> dashboardApiProvider;
    public Provider<DashboardRepository> dashboardRepositoryProvider;
    public Provider<ContextHolder> amcsConfigProvider;
    /**
     * The AmcsManager provider, built from the AMCS config and the context. The binding, split and
     * experiment factories, amcsManager(), configRepository() and inject all read it.
     */
    public Provider<AmcsManager> raldeLioProvider;
    public BindingModuleFactory bindingModuleFactory;
    /**
     * One ConfigProvider provider read by four getters: deviceConfig, getDeviceInfo,
     * appSchedulers, and configProvider through a cast.
     */
    public Provider<ConfigProvider> deviceConfigProvider;
    public Provider<RaldeLioRepository> bindingRepositoryProvider;
    public SplitModuleFactory splitModuleFactory;
    public ApiHelper apiHelper;
    public Provider<UserEducationRepository> usageStorageProvider;
    public Provider<HelpRepository> usageRepositoryProvider;
    public Provider<DeviceReportApi> appVersionServiceProvider;
    public Provider<DeviceRegisterApi> appVersionApiProvider;
    public Provider<PaymentSource> appVersionRepositoryProvider;
    public Provider<SolreTecService> notificationApiProvider;
    public Provider<SolreTecApi> notificationRepositoryProvider;
    public ConfigFactory configFactory;
    public Provider<IntroApi> cashOutApiProvider;
    public RepositoryModule repositoryModule;
    public Provider<CashOutOnboardingStorage> cashOutStorageProvider;
    public Provider<IntroRepository> cashOutRepositoryProvider;
    public Provider<AppVersionRepository> discountRepositoryProvider;
    public Provider<BindingService> featureApiProvider;
    public Provider<BindingRepository> featureRepositoryProvider;
    public Provider<DefaultAmountRepository> introStorageProvider;
    public Provider<DefaultAmountProvider> introRepositoryProvider;
    public Provider<TmsApi> helpApiProvider;
    public Provider<AppVersionSource> helpRepositoryProvider;
    public Provider<WelriNoApi> welriNoApiProvider;
    public Provider<WelriNoRepository> welriNoRepositoryProvider;
    public Provider<ProductApi> manageMenuApiProvider;
    public Provider<MenuApi> manageMenuRepositoryProvider;
    public Provider<FoodService> orderHistoryApiProvider;
    public Provider<RequestApi> orderHistoryRepositoryProvider;
    public Provider<CashierRaldeLioProvider> experimentRepositoryProvider;
    public Provider<OrderService> qrisApiProvider;
    public Provider<OrderApi> qrisRepositoryProvider;
    public Provider<OrderDetailService> shopInfoApiProvider;
    public Provider<OrderDetailRepositoryImpl> shopInfoRepositoryProvider;
    /**
     * Two separate providers of the same OrderUpdateRepository type, built by different factories
     * over the shared shopInfoApiProvider. peldeTixRepository and getCancelOrderRepository read
     * the first; discountSettingRepository reads the second.
     */
    public Provider<OrderUpdateRepository> peldeTixRepositoryProvider;
    public Provider<OrderUpdateRepository> discountSettingRepositoryProvider;
    public Provider<ShopInfoService> transactionApiProvider;
    public TransactionModuleFactory transactionModuleFactory;
    public Provider<PeldeTixDataSource> transactionStorageProvider;
    public Provider<ShopInfoRepository> transactionRepositoryProvider;
    public Provider<DiscountApi> voucherApiProvider;
    public Provider<OrderUpdateApi> voucherRepositoryProvider;
    public Provider<MenuDiscountRaldeLio> userEducationRepositoryProvider;
    public Provider<Application> applicationProvider;
    public Provider<PluginManager.Settings> pluginSettingsProvider;
    public Provider<AccountRepositoryHolder> accountBridgeProvider;
    public Provider<CredentialsPlugin> credentialsPluginProvider;
    public Provider<PluginManager> pluginManagerProvider;
    public Provider<TransactionDetailNavigator> currentActivityTrackerProvider;
    public Provider<CurrentActivityTracker> dispatchersProvider;
    /**
     * Built over currentActivityTrackerProvider and read by both appStateProvider() and
     * navigator().
     */
    public Provider<TransactionDetailNavigator> appStateProvider;
    public Provider<UserIdReporter> analyticsListenerProvider;
    /**
     * The single value in the map that workerFactory builds for HeartBitWorker. It is assigned
     * last, over the shop repository, the second CashierRepository provider and the
     * AppVersionSource provider.
     */
    public DataModuleProvider heartBitWorkerFactory;

    /**
     * Wires the whole graph in one pass. apiConfig feeds the HTTP chain, and styleableXmlHelper
     * wraps the storages and most repository providers. featureFlagHolder wraps the repositories
     * built over the Retrofit client. dateValidator feeds the security and session providers,
     * featureTierModule the login observer and tracking parts, and appContextModule the plugin
     * manager. accountModule supplies the context, the app info and several single bindings.
     */
    public AppComponentImpl(final AccountModule accountModule, final ApiConfig apiConfig, final StyleableAttrs styleableXmlHelper, final FeatureHolder featureFlagHolder, final AppContainerModule appContextModule, final CalendarDateValidator dateValidator, final FeatureModule featureTierModule) {
        jsonParserProvider = SingleCheckProvider.of(new PasswordValidator(apiConfig, 4));
        loggingInterceptorProvider = SingleCheckProvider.of(new DataSourceFactory(apiConfig, 10));
        contextProvider = SingleCheckProvider.of(new ContextFactory(accountModule, 1));
        // Reads contextProvider from the line above. Swapping the two lines would give
        // ConnectivityFactory a null field.
        networkConnectivityProvider = SingleCheckProvider.of(new ConnectivityFactory(contextProvider, 0));
        cacheProvider = SingleCheckProvider.of(new CacheFactory(apiConfig, contextProvider, 0));
        raldeLioDelegate = new DelegateProvider<>();
        // The AuthApi and MerchantShopApi providers are built over the still-empty delegate.
        // homeProviderFactory takes them, cashierRepositoryProvider is built over that factory,
        // and the interceptors over cashierRepositoryProvider. Without the delegate, these APIs
        // would need the client before the client itself exists.
        switchApiProvider = SingleCheckProvider.of(new RaldeLioAuthProductProviderFactory(styleableXmlHelper, raldeLioDelegate, 1));
        tokenApiProvider = SingleCheckProvider.of(new ShopAndTokenProviderFactory(styleableXmlHelper, raldeLioDelegate, 2));
        // The SecurityGuardFacade provider. The storage providers below take it together with
        // contextProvider, so it must come first.
        preferenceStoreProvider = SingleCheckProvider.of(new ConnectivityFactory(contextProvider, 1));
        // The session, shop and default-amount storages, and the item store after them, are each
        // built from the same three inputs: the styleable helper, the context and the
        // SecurityGuardFacade provider.
        sessionStorageProvider = SingleCheckProvider.of(new SecureContextDefaultFactory(styleableXmlHelper, contextProvider, preferenceStoreProvider));
        shopStorageProvider = SingleCheckProvider.of(new StorageFactory(styleableXmlHelper, contextProvider, preferenceStoreProvider));
        defaultAmountStorageProvider = SingleCheckProvider.of(new SecurityVoucherFactory(styleableXmlHelper, contextProvider, preferenceStoreProvider));
        memoryCacheModule = new MemoryCacheModule(styleableXmlHelper, 5);
        itemStoreProvider = SingleCheckProvider.of(new AuthModuleProvider(styleableXmlHelper, contextProvider, preferenceStoreProvider));
        // Wraps a shared factory instance. The login observer, homeProviderFactory,
        // getUserLoginHolder and the session-expired receiver all reach the holder through this
        // one provider.
        userLoginHolderProvider = SingleCheckProvider.of(UserLoginHolderFactory.InstanceHolder.INSTANCE);
        homeProviderFactory = new HomeProviderFactory(switchApiProvider, tokenApiProvider, sessionStorageProvider, shopStorageProvider, defaultAmountStorageProvider, memoryCacheModule, itemStoreProvider, userLoginHolderProvider);
        // This is the CashierRepository that getCashierRepository returns. It is also the one the
        // authorization interceptor and the TokenAuthenticator are built over, which is how the
        // HTTP client comes to depend on the API providers.
        cashierRepositoryProvider = SingleCheckProvider.of(new OrderFactory(styleableXmlHelper, homeProviderFactory, 0));
        authorizationInterceptorProvider = SingleCheckProvider.of(new ShopAndTokenProviderFactory(apiConfig, cashierRepositoryProvider, 3));
        clientInfoInterceptorProvider = SingleCheckProvider.of(new ClientInfoFactory(apiConfig, cashierRepositoryProvider, 0));
        tokenAuthenticatorProvider = SingleCheckProvider.of(new AccountFactory(apiConfig, 9));
        // Takes the logging, connectivity, cache, authorization, TokenAuthenticator and
        // ClientInfoInterceptor providers in that order. All six, plus apiConfig, must already be
        // assigned.
        okHttpClientProvider = SingleCheckProvider.of(new HttpClientFactory(apiConfig, loggingInterceptorProvider, networkConnectivityProvider, cacheProvider, authorizationInterceptorProvider, clientInfoInterceptorProvider, tokenAuthenticatorProvider));
        // Kept in a local variable, not a field, so the rest of the component reaches the REST
        // client only through raldeLioDelegate.
        Provider restClientProvider = SingleCheckProvider.of(new RestClientFactory(apiConfig, jsonParserProvider, okHttpClientProvider));
        // The delegate closes the cycle between the client and the services built on it; it may be set only once.
        if (raldeLioDelegate.delegate != null) {
            // Reached only if a target was already set. The delegate is created empty earlier in
            // this constructor, so here the check passes and the assignment below is the first and
            // only one.
            throw new IllegalStateException();
        }
        // From this point on, every provider built with raldeLioDelegate, whether above or below
        // this line, forwards to the REST client, which sits over okHttpClientProvider and the
        // Gson provider.
        raldeLioDelegate.delegate = restClientProvider;
        // A separate client over the same Gson and OkHttp providers. It needs no delegate, because
        // nothing it depends on reaches back to it.
        eventTrackerProvider = SingleCheckProvider.of(new SwitchingProvider(apiConfig, jsonParserProvider, okHttpClientProvider));
        appInfoProvider = SingleCheckProvider.of(new AppInfoFactory(accountModule, 1));
        // The device storage comes first, then the utdid facade over it, then device information
        // over the facade. Each factory takes the provider before it.
        deviceStorageProvider = SingleCheckProvider.of(new DeviceFactory(contextProvider, 0));
        utdidFacadeProvider = SingleCheckProvider.of(new UtdidFactory(contextProvider, deviceStorageProvider, 0));
        deviceInformationProvider = SingleCheckProvider.of(new DeviceInfoFactory(contextProvider, utdidFacadeProvider, 0));
        // Built once the three storages and the memory cache exist, and before
        // errorHandlerProvider, which takes it.
        shopSession = new ShopSession(sessionStorageProvider, shopStorageProvider, defaultAmountStorageProvider, memoryCacheModule);
        errorHandlerProvider = SingleCheckProvider.of(new TmsOrderAccountProviderFactory(accountModule, shopSession, 2));
        resourceReleaserProvider = SingleCheckProvider.of(new FormFactory(accountModule, 5));
        // securityGuardProvider is built from dateValidator, the context and the
        // SecurityGuardFacade provider. The SessionManager that getCrypto returns is built over it
        // on the next line.
        securityGuardProvider = SingleCheckProvider.of(new SecurityFactory(dateValidator, contextProvider, preferenceStoreProvider));
        sessionManagerProvider = SingleCheckProvider.of(new SessionFactory(dateValidator, securityGuardProvider, 0));
        // The login observer depends only on featureTierModule and the login holder. Both the
        // tracking manager's container factory and analyticsListenerProvider take it.
        loginLogoutObserverProvider = SingleCheckProvider.of(new ObserverFactory(featureTierModule, userLoginHolderProvider, 0));
        // applicationFactory, cashierServiceProvider and containerFactory are plain locals used
        // only to build the tracking manager. applicationFactory is shared by the other two.
        ApplicationFactory applicationFactory = new ApplicationFactory(featureTierModule, 1);
        CashierServiceProvider cashierServiceProvider = new CashierServiceProvider(featureTierModule, contextProvider, applicationFactory);
        ContainerFactory containerFactory = new ContainerFactory(featureTierModule, contextProvider, applicationFactory, loginLogoutObserverProvider);
        trackingManagerProvider = SingleCheckProvider.of(new TrackingManagerFactory(contextProvider, deviceInformationProvider, cashierServiceProvider, containerFactory));
        // The account repository's inner factory reads the shop and session storages and
        // errorHandlerProvider, so all three must already be assigned.
        IntroFactory accountRepositoryFactory = new IntroFactory(shopStorageProvider, sessionStorageProvider, errorHandlerProvider, 0);
        accountRepositoryProvider = SingleCheckProvider.of(new ShopAndTokenProviderFactory(styleableXmlHelper, accountRepositoryFactory, 0));
        // Built over the login observer, the tracking manager and the account repository. inject
        // calls get() on it.
        loginTrackingSetupProvider = SingleCheckProvider.of(new LoginTrackingFactory(accountModule, loginLogoutObserverProvider, trackingManagerProvider, accountRepositoryProvider));
        amcsManagerProvider = SingleCheckProvider.of(new IntroRepositoryFactory(styleableXmlHelper, homeProviderFactory, 0));
        passwordApiProvider = SingleCheckProvider.of(new HelpAndUserServiceFactory(styleableXmlHelper, raldeLioDelegate, 1));
        // The credential chain has three steps: the password API from the delegate, this factory
        // over it with the context, shopSession and the shop storage, then the wrapped provider
        // behind passwordRepository and getCredentialRepository.
        PasswordFactory passwordFactory = new PasswordFactory(contextProvider, shopSession, passwordApiProvider, shopStorageProvider, 1);
        passwordRepositoryProvider = SingleCheckProvider.of(new PushyNotificationFactory(styleableXmlHelper, passwordFactory, 0));
        // The order chain joins this device factory with the menu repository factory into
        // orderModuleFactory. It then adds the order storage and a tracker reached through
        // trackingReference, and ends in the CashierApi provider behind orderRepository and
        // getCashierApi.
        deviceModuleFactory = new DeviceFactory(contextProvider, 3);
        menuApiProvider = SingleCheckProvider.of(new PaymentUsageUpdateFactory(styleableXmlHelper, raldeLioDelegate, 1));
        MenuRepositoryFactory menuRepositoryFactory = new MenuRepositoryFactory(contextProvider, shopSession, menuApiProvider, shopStorageProvider, memoryCacheModule);
        orderModuleFactory = new OrderModuleFactory(deviceModuleFactory, menuRepositoryFactory, 0);
        orderStorageProvider = SingleCheckProvider.of(new ContextSecurityFactory(styleableXmlHelper, contextProvider, preferenceStoreProvider, 0));
        ReferenceHolder trackingReference = new ReferenceHolder(trackingManagerProvider, 6);
        orderTrackerProvider = SingleCheckProvider.of(new ShopInfoSplitPaymentFactory(styleableXmlHelper, trackingReference, 1));
        AuthModuleProvider orderRepositoryFactory = new AuthModuleProvider(orderModuleFactory, orderStorageProvider, orderTrackerProvider, 1);
        orderRepositoryProvider = SingleCheckProvider.of(new RepositoryDiscountNavigationFactory(styleableXmlHelper, orderRepositoryFactory, 0));
        // A ReferenceHolder over the context. The product chain passes it beside
        // productDataFactory into productSourceFactory.
        referenceHolder = new ReferenceHolder(contextProvider, 8);
        productApiProvider = SingleCheckProvider.of(new DashboardTransactionProviderFactory(styleableXmlHelper, raldeLioDelegate, 1));
        // The product chain runs from the TransactionApi provider through productDataFactory,
        // productSourceFactory and a PinFactory. It ends in the TransactionDataSource provider
        // behind productRepository and getTransactionDataSource.
        ContainerFactory productDataFactory = new ContainerFactory(contextProvider, shopSession, shopStorageProvider, productApiProvider);
        UtdidFactory productSourceFactory = new UtdidFactory(referenceHolder, productDataFactory, 2);
        PinFactory productRepositoryFactory = new PinFactory(productSourceFactory, 3);
        productRepositoryProvider = SingleCheckProvider.of(new ShopInfoSplitPaymentFactory(styleableXmlHelper, productRepositoryFactory, 0));
        // Same factory class as the password chain, but with the arguments in a different order:
        // context, token API, shop storage and shopSession. It yields the ShopRepository that
        // getShopRepository returns and that the heart-bit factory takes.
        PasswordFactory shopRepositoryFactory = new PasswordFactory(contextProvider, tokenApiProvider, shopStorageProvider, shopSession, 0);
        shopRepositoryProvider = SingleCheckProvider.of(new ShopOrderDeviceFactory(styleableXmlHelper, shopRepositoryFactory, 0));
        dashboardApiProvider = SingleCheckProvider.of(new IntroAndDashboardServiceFactory(styleableXmlHelper, raldeLioDelegate, 1));
        // The dashboard repository factory reads the context, shopSession and the dashboard API.
        // The wrapped provider is behind both dashboardRepository and getDashboardApi.
        SecurityFactory dashboardRepositoryFactory = new SecurityFactory(contextProvider, shopSession, dashboardApiProvider, 0);
        dashboardRepositoryProvider = SingleCheckProvider.of(new DashboardTransactionProviderFactory(styleableXmlHelper, dashboardRepositoryFactory, 0));
        // The AMCS config has to come before raldeLioProvider, which is built over it.
        amcsConfigProvider = SingleCheckProvider.of(new ConfigFactory(contextProvider, 0));
        // The feature switch depends on the AMCS config. Binding, split, and experiment factories
        // take raldeLioProvider, so it must precede them.
        raldeLioProvider = SingleCheckProvider.of(new RaldeLioFactory(amcsConfigProvider, contextProvider, 0));
        // The binding module combines a source over the context and raldeLioProvider, a tracker
        // over the tracking manager, and the shared BindingMapper instance.
        BindingFactory bindingSourceFactory = new BindingFactory(contextProvider, raldeLioProvider, 0);
        AccountFactory bindingTrackerFactory = new AccountFactory(trackingManagerProvider, 3);
        BindingMapper bindingMapper = BindingMapper.InstanceHolder.INSTANCE;
        bindingModuleFactory = new BindingModuleFactory(bindingSourceFactory, bindingTrackerFactory, bindingMapper, 0);
        // The device config chain is the one provider group here that is wrapped with
        // accountModule rather than styleableXmlHelper.
        ApiHelper deviceConfigHelper = new ApiHelper(trackingManagerProvider, 4);
        FieldFactory deviceConfigFactory = new FieldFactory(contextProvider, deviceConfigHelper, 2);
        deviceConfigProvider = SingleCheckProvider.of(new ShopOrderDeviceFactory(accountModule, deviceConfigFactory, 2));
        // The binding repository is built over bindingModuleFactory and deviceConfigProvider, so
        // both must exist first. getSolreTecSource and getRaldeLioRepository both return it.
        DeviceInfoFactory bindingRepositoryFactory = new DeviceInfoFactory(bindingModuleFactory, deviceConfigProvider, 1);
        bindingRepositoryProvider = SingleCheckProvider.of(new RaldeLioAuthProductProviderFactory(styleableXmlHelper, bindingRepositoryFactory, 0));
        // The usage chain combines a split module over raldeLioProvider and the context with
        // apiHelper, the usage storage and the shop storage. It ends in the HelpRepository behind
        // usageRepository and getHelpRepository.
        splitModuleFactory = new SplitModuleFactory(raldeLioProvider, contextProvider, 1);
        apiHelper = new ApiHelper(trackingManagerProvider, 1);
        usageStorageProvider = SingleCheckProvider.of(new ContextSecurityFactory(styleableXmlHelper, contextProvider, preferenceStoreProvider, 1));
        UsageFactory usageFactory = new UsageFactory(splitModuleFactory, apiHelper, usageStorageProvider, shopStorageProvider);
        usageRepositoryProvider = SingleCheckProvider.of(new HelpAndUserServiceFactory(styleableXmlHelper, usageFactory, 0));
        // The app version factory takes one API built on the Retrofit client and one reached
        // through the delegate, along with the default-amount storage, the shop storage and the
        // memory cache. getPaymentSource returns the result.
        appVersionServiceProvider = SingleCheckProvider.of(new WelriNoRepositoryFactory(styleableXmlHelper, eventTrackerProvider, 1));
        appVersionApiProvider = SingleCheckProvider.of(new PushyNotificationFactory(styleableXmlHelper, raldeLioDelegate, 1));
        AppVersionFactory appVersionFactory = new AppVersionFactory(appVersionServiceProvider, appVersionApiProvider, defaultAmountStorageProvider, shopStorageProvider, memoryCacheModule);
        appVersionRepositoryProvider = SingleCheckProvider.of(new NotificationAndRaldeLioFactory(styleableXmlHelper, appVersionFactory, 0));
        notificationApiProvider = SingleCheckProvider.of(new AmountBindingUsageOrderProviderFactory(styleableXmlHelper, raldeLioDelegate, 2));
        // The notification chain builds a source over the SolreTec API, a tracker, a context
        // factory, a data factory over all three, and then the repository factory.
        // getSolreTecService and notificationRepository return the result.
        NotificationFactory notificationSourceFactory = new NotificationFactory(notificationApiProvider, 5);
        DataSourceFactory notificationTrackerFactory = new DataSourceFactory(trackingManagerProvider, 6);
        NotificationContextFactory notificationContextFactory = new NotificationContextFactory(contextProvider, 3);
        SecurityFactory notificationDataFactory = new SecurityFactory(notificationSourceFactory, notificationTrackerFactory, notificationContextFactory, 1);
        AccountFactory notificationRepositoryFactory = new AccountFactory(notificationDataFactory, 6);
        notificationRepositoryProvider = SingleCheckProvider.of(new PaymentUsageUpdateFactory(styleableXmlHelper, notificationRepositoryFactory, 0));
        // The cash-out chain runs from the config factory and the cash-out factory (tracker and
        // API) through repositoryModule, then adds the onboarding storage. It ends in the
        // IntroRepository behind getIntroRepository and cashOutRepository.
        configFactory = new ConfigFactory(contextProvider, 2);
        cashOutApiProvider = SingleCheckProvider.of(new IntroRepositoryFactory(styleableXmlHelper, raldeLioDelegate, 1));
        CashOutFactory cashOutFactory = new CashOutFactory(trackingManagerProvider, cashOutApiProvider, 1);
        repositoryModule = new RepositoryModule(configFactory, cashOutFactory, 2);
        cashOutStorageProvider = SingleCheckProvider.of(new SecureContextFactory(styleableXmlHelper, contextProvider, preferenceStoreProvider));
        CashOutRepositoryFactory cashOutRepositoryFactory = new CashOutRepositoryFactory(repositoryModule, cashOutStorageProvider, 0);
        cashOutRepositoryProvider = SingleCheckProvider.of(new IntroAndDashboardServiceFactory(styleableXmlHelper, cashOutRepositoryFactory, 0));
        // The discount chain has no API: a tracker and the shared DiscountMapper feed a data
        // factory that yields the AppVersionRepository behind getAppVersionRepository and
        // discountRepository.
        PasswordValidator discountTrackerFactory = new PasswordValidator(trackingManagerProvider, 2);
        DiscountMapper discountMapper = DiscountMapper.InstanceHolder.INSTANCE;
        BindingFactory discountSourceFactory = new BindingFactory(discountTrackerFactory, discountMapper, 1);
        DataSourceFactory discountDataFactory = new DataSourceFactory(discountSourceFactory, 7);
        discountRepositoryProvider = SingleCheckProvider.of(new ShopAndTokenProviderFactory(styleableXmlHelper, discountDataFactory, 1));
        // The BindingService API reaches the feature repository factory through a ReferenceHolder,
        // together with the item store. getBindingRepository and featureRepository return the
        // result.
        featureApiProvider = SingleCheckProvider.of(new AmountBindingUsageOrderProviderFactory(styleableXmlHelper, raldeLioDelegate, 1));
        ReferenceHolder featureApiReference = new ReferenceHolder(featureApiProvider, 1);
        SplitModuleFactory featureRepositoryFactory = new SplitModuleFactory(itemStoreProvider, featureApiReference, 0);
        featureRepositoryProvider = SingleCheckProvider.of(new BindingAndFoodDetailProviderFactory(styleableXmlHelper, featureRepositoryFactory, 0));
        // The DefaultAmountRepository storage feeds a DataSourceFactory, which yields the
        // DefaultAmountProvider that getDataSource returns.
        introStorageProvider = SingleCheckProvider.of(new IntroFactory(styleableXmlHelper, contextProvider, preferenceStoreProvider));
        DataSourceFactory introDataFactory = new DataSourceFactory(introStorageProvider, 1);
        introRepositoryProvider = SingleCheckProvider.of(new AmountBindingUsageOrderProviderFactory(styleableXmlHelper, introDataFactory, 0));
        // The TmsApi provider from the delegate feeds the AppVersionSource behind
        // getAppVersionSource. The heart-bit factory also reuses it.
        helpApiProvider = SingleCheckProvider.of(new BindingAndFoodDetailProviderFactory(styleableXmlHelper, raldeLioDelegate, 1));
        PinModuleFactory helpDataFactory = new PinModuleFactory(helpApiProvider, 3);
        helpRepositoryProvider = SingleCheckProvider.of(new TmsOrderAccountProviderFactory(styleableXmlHelper, helpDataFactory, 0));
        // The WelriNo chain combines a data factory over the context, shopSession and the API with
        // the shared WelriNoMapper, then two more wrapping steps. It ends in the provider behind
        // getWelriNoRepository.
        welriNoApiProvider = SingleCheckProvider.of(new OrderFactory(styleableXmlHelper, raldeLioDelegate, 1));
        OtcCashoutDataFactory welriNoDataFactory = new OtcCashoutDataFactory(contextProvider, shopSession, welriNoApiProvider);
        WelriNoMapper welriNoMapper = WelriNoMapper.InstanceHolder.INSTANCE;
        RepositoryModule welriNoSourceFactory = new RepositoryModule(welriNoDataFactory, welriNoMapper, 3);
        DataModuleProvider welriNoRepositoryFactory = new DataModuleProvider(welriNoSourceFactory, 2);
        welriNoRepositoryProvider = SingleCheckProvider.of(new WelriNoRepositoryFactory(styleableXmlHelper, welriNoRepositoryFactory, 0));
        // From here through the education chain, repository providers are wrapped with
        // featureFlagHolder. Their APIs, except the experiment and education chains, come from the
        // Retrofit client rather than the delegate.
        manageMenuApiProvider = SingleCheckProvider.of(new RaldeLioAuthProductProviderFactory(featureFlagHolder, eventTrackerProvider, 2));
        // The menu chain takes the context, errorHandlerProvider and the ProductApi. It adds a
        // context factory and two more wrapping steps, ending in the MenuApi behind
        // getManageMenuRepository.
        ManageMenuFactory manageMenuFactory = new ManageMenuFactory(contextProvider, errorHandlerProvider, manageMenuApiProvider);
        AccountFactory manageMenuContextFactory = new AccountFactory(contextProvider, 8);
        PinBindingFactory manageMenuDataFactory = new PinBindingFactory(manageMenuFactory, manageMenuContextFactory, 2);
        ConfigFactory manageMenuSourceFactory = new ConfigFactory(manageMenuDataFactory, 5);
        manageMenuRepositoryProvider = SingleCheckProvider.of(new ManageMenuModuleFactory(featureFlagHolder, manageMenuSourceFactory, 0));
        orderHistoryApiProvider = SingleCheckProvider.of(new BindingAndFoodDetailProviderFactory(featureFlagHolder, eventTrackerProvider, 2));
        // The order-history factory takes the context, errorHandlerProvider and the FoodService.
        // getRequestApi and orderHistoryRepository return the RequestApi it yields.
        StorageFactory orderHistoryFactory = new StorageFactory(contextProvider, errorHandlerProvider, orderHistoryApiProvider, 1);
        orderHistoryRepositoryProvider = SingleCheckProvider.of(new CacheFactory(featureFlagHolder, orderHistoryFactory, 1));
        // The three experiment factories each read the context and raldeLioProvider. A tracker
        // joins them in ExperimentFactory, which yields the provider behind experimentRepository
        // and switchRepository.
        RaldeLioFactory experimentSwitchFactory = new RaldeLioFactory(contextProvider, raldeLioProvider, 2);
        FieldFactory experimentFieldFactory = new FieldFactory(contextProvider, raldeLioProvider, 1);
        OrderModuleFactory experimentOrderFactory = new OrderModuleFactory(contextProvider, raldeLioProvider, 2);
        PinModuleFactory experimentTrackerFactory = new PinModuleFactory(trackingManagerProvider, 4);
        ExperimentFactory experimentFactory = new ExperimentFactory(experimentSwitchFactory, experimentFieldFactory, experimentOrderFactory, experimentTrackerFactory);
        experimentRepositoryProvider = SingleCheckProvider.of(new ClientInfoFactory(featureFlagHolder, experimentFactory, 1));
        // The OrderService provider feeds the QRIS chain below. getOrderRepository also resolves
        // it on each call.
        qrisApiProvider = SingleCheckProvider.of(new TmsOrderAccountProviderFactory(featureFlagHolder, eventTrackerProvider, 1));
        SecurityFactory qrisFactory = new SecurityFactory(contextProvider, errorHandlerProvider, qrisApiProvider, 3);
        DeviceFactory qrisDeviceFactory = new DeviceFactory(contextProvider, 4);
        OrderModuleFactory qrisDataFactory = new OrderModuleFactory(qrisFactory, qrisDeviceFactory, 3);
        CashOutMapperFactory qrisSourceFactory = new CashOutMapperFactory(qrisDataFactory, 3);
        qrisRepositoryProvider = SingleCheckProvider.of(new OrderFactory(featureFlagHolder, qrisSourceFactory, 2));
        // This OrderDetailService provider is shared by three repositories: the shop-info one
        // built next, the PeldeTix one and the discount-setting one.
        shopInfoApiProvider = SingleCheckProvider.of(new AmountBindingUsageOrderProviderFactory(featureFlagHolder, eventTrackerProvider, 3));
        IntroFactory shopInfoFactory = new IntroFactory(contextProvider, errorHandlerProvider, shopInfoApiProvider, 1);
        NotificationContextFactory shopInfoContextFactory = new NotificationContextFactory(contextProvider, 5);
        RuleFactory shopInfoDataFactory = new RuleFactory(shopInfoFactory, shopInfoContextFactory, 3);
        FormFactory shopInfoSourceFactory = new FormFactory(shopInfoDataFactory, 4);
        shopInfoRepositoryProvider = SingleCheckProvider.of(new ShopOrderDeviceFactory(featureFlagHolder, shopInfoSourceFactory, 1));
        SecurityVoucherFactory peldeTixFactory = new SecurityVoucherFactory(contextProvider, errorHandlerProvider, shopInfoApiProvider);
        peldeTixRepositoryProvider = SingleCheckProvider.of(new PaymentUsageUpdateFactory(featureFlagHolder, peldeTixFactory, 2));
        CheckFactory discountSettingFactory = new CheckFactory(contextProvider, errorHandlerProvider, shopInfoApiProvider, 2);
        discountSettingRepositoryProvider = SingleCheckProvider.of(new ObserverFactory(featureFlagHolder, discountSettingFactory, 1));
        // The transaction chain joins the ShopInfoService factory with a context factory, then
        // adds the PeldeTix data source. It ends in the ShopInfoRepository behind
        // getShopInfoRepository and transactionRepository.
        transactionApiProvider = SingleCheckProvider.of(new CredentialsFactory(featureFlagHolder, eventTrackerProvider, 1));
        AuthModuleProvider transactionFactory = new AuthModuleProvider(contextProvider, errorHandlerProvider, transactionApiProvider, 4);
        AccountBridgeFactory transactionContextFactory = new AccountBridgeFactory(contextProvider, 5);
        transactionModuleFactory = new TransactionModuleFactory(transactionFactory, transactionContextFactory, 1);
        transactionStorageProvider = SingleCheckProvider.of(new CheckFactory(featureFlagHolder, contextProvider, preferenceStoreProvider));
        UtdidFactory transactionRepositoryFactory = new UtdidFactory(transactionModuleFactory, transactionStorageProvider, 3);
        transactionRepositoryProvider = SingleCheckProvider.of(new ShopInfoSplitPaymentFactory(featureFlagHolder, transactionRepositoryFactory, 2));
        // The DiscountApi, built from the Retrofit client, feeds the OrderUpdateApi provider
        // behind voucherRepository and getOrderUpdateApi.
        voucherApiProvider = SingleCheckProvider.of(new SessionFactory(featureFlagHolder, eventTrackerProvider, 1));
        BindingModuleFactory voucherFactory = new BindingModuleFactory(contextProvider, errorHandlerProvider, voucherApiProvider, 1);
        voucherRepositoryProvider = SingleCheckProvider.of(new RepositoryDiscountNavigationFactory(featureFlagHolder, voucherFactory, 1));
        // Same shape as the discount chain, using the EducationMapper instance. The result is
        // returned by userEducationRepository.
        PasswordValidator educationTrackerFactory = new PasswordValidator(trackingManagerProvider, 3);
        EducationMapper educationMapper = EducationMapper.InstanceHolder.INSTANCE;
        BindingFactory educationSourceFactory = new BindingFactory(educationTrackerFactory, educationMapper, 3);
        DataSourceFactory educationDataFactory = new DataSourceFactory(educationSourceFactory, 8);
        userEducationRepositoryProvider = SingleCheckProvider.of(new NotificationAndRaldeLioFactory(featureFlagHolder, educationDataFactory, 1));
        // The plugin manager needs the plugin settings, built over this application provider, and
        // the credentials plugin. The credentials plugin is built over the account bridge, so all
        // of them come before pluginManagerProvider.
        applicationProvider = SingleCheckProvider.of(new ApplicationFactory(accountModule, 2));
        pluginSettingsProvider = SingleCheckProvider.of(new PluginSettingsFactory(appContextModule, applicationProvider));
        // The account bridge wraps the same accountRepositoryProvider that is exposed through
        // getAccountRepository(), so both paths reach a single repository binding.
        accountBridgeProvider = SingleCheckProvider.of(new AccountBridgeFactory(accountRepositoryProvider, 0));
        credentialsPluginProvider = SingleCheckProvider.of(new CredentialsFactory(appContextModule, accountBridgeProvider, 0));
        pluginManagerProvider = SingleCheckProvider.of(new PluginManagerFactory(appContextModule, pluginSettingsProvider, credentialsPluginProvider));
        // Both providers wrap shared factory instances. The CurrentActivityTracker provider goes
        // to inject; the navigator provider feeds appStateProvider on the next line.
        currentActivityTrackerProvider = SingleCheckProvider.of(ActivityTrackerFactory.InstanceHolder.INSTANCE);
        dispatchersProvider = SingleCheckProvider.of(AppDispatchersFactory.InstanceHolder.INSTANCE);
        appStateProvider = SingleCheckProvider.of(new RepositoryDiscountNavigationFactory(accountModule, currentActivityTrackerProvider, 2));
        // The UserIdReporter provider, built over the login observer. inject resolves it without
        // keeping the value.
        analyticsListenerProvider = SingleCheckProvider.of(new ManageMenuModuleFactory(accountModule, loginLogoutObserverProvider, 1));
        // Assigned last because it needs shopRepositoryProvider, amcsManagerProvider and
        // helpRepositoryProvider, all of which are built earlier.
        CheckFactory heartBitFactory = new CheckFactory(shopRepositoryProvider, amcsManagerProvider, helpRepositoryProvider, 1);
        heartBitWorkerFactory = new DataModuleProvider(heartBitFactory, 4);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public final AppVersionRepository getAppVersionRepository() {
        // Shares discountRepositoryProvider with discountRepository(), so both names reach the
        // AppVersionRepository from the discount chain.
        return discountRepositoryProvider.get();
    }

    /**
     * The session (cashier) repository, as both the util and the data component expose it.
     */
    @Override
    public final CashierRepository getCashierRepository() {
        // This is also the provider that the HTTP interceptors are built over.
        return cashierRepositoryProvider.get();
    }

    @Override
    public final UserLoginHolder getUserLoginHolder() {
        return userLoginHolderProvider.get();
    }

    @Override
    public final HelpRepository usageRepository() {
        // Returns the HelpRepository from the usage chain; getHelpRepository reads the same
        // provider.
        return usageRepositoryProvider.get();
    }

    @Override
    public final DeviceInformationProvider getStorage() {
        // The same DeviceInformationProvider binding that inject writes into the application and
        // passes to the receiver.
        return deviceInformationProvider.get();
    }

    @Override
    public final ShopRepository getShopRepository() {
        return shopRepositoryProvider.get();
    }

    @Override
    public final TransactionDataSource productRepository() {
        // Shares its provider with getTransactionDataSource.
        return productRepositoryProvider.get();
    }

    public final OrderUpdateRepository discountSettingRepository() {
        // Reads a different provider from peldeTixRepository, even though both return
        // OrderUpdateRepository.
        return discountSettingRepositoryProvider.get();
    }

    public final TransactionDetailNavigator appStateProvider() {
        // navigator() returns the same provider's value under the init.Initializer type.
        return appStateProvider.get();
    }

    public final CashierRaldeLioProvider experimentRepository() {
        return experimentRepositoryProvider.get();
    }

    public final PluginManager pluginManager() {
        // The plugin manager is built over the plugin settings and the credentials plugin, and the
        // latter is built over accountRepositoryProvider through the account bridge.
        return pluginManagerProvider.get();
    }

    public final ShopInfoRepository getShopInfoRepository() {
        // Same provider as transactionRepository().
        return transactionRepositoryProvider.get();
    }

    public final LoginTrackingSetup loginTrackingSetup() {
        // inject also calls get() on this provider and discards the result.
        return loginTrackingSetupProvider.get();
    }

    public final OrderUpdateRepository peldeTixRepository() {
        return peldeTixRepositoryProvider.get();
    }

    @Override
    public final ShopInfoRepository transactionRepository() {
        return transactionRepositoryProvider.get();
    }

    @Override
    public final BindingRepository getBindingRepository() {
        return featureRepositoryProvider.get();
    }

    @Override
    public final DashboardRepository dashboardRepository() {
        return dashboardRepositoryProvider.get();
    }

    @Override
    public final AccountRepository getAccountRepository() {
        return accountRepositoryProvider.get();
    }

    /** The account repository, under the name the screens' graphs read it by. */
    public final AccountRepository accountRepository() {
        // Third name for the one account provider, alongside getAccountRepository and
        // getFeatureComponent.
        return accountRepositoryProvider.get();
    }

    @Override
    public final RequestApi orderHistoryRepository() {
        return orderHistoryRepositoryProvider.get();
    }

    @Override
    public final MenuApi getManageMenuRepository() {
        return manageMenuRepositoryProvider.get();
    }

    @Override
    public final AmcsManager amcsManager() {
        // Returns the same AmcsManager provider's value that configRepository reads and that
        // inject resolves.
        return raldeLioProvider.get();
    }

    @Override
    public final OrderUpdateApi voucherRepository() {
        return voucherRepositoryProvider.get();
    }

    @Override
    public final ResourceReleaser getAnalytics() {
        // Returns the ResourceReleaser built from accountModule.
        return resourceReleaserProvider.get();
    }

    @Override
    public final IntroRepository getIntroRepository() {
        // Shares cashOutRepositoryProvider with cashOutRepository().
        return cashOutRepositoryProvider.get();
    }

    @Override
    public final AppVersionRepository discountRepository() {
        return discountRepositoryProvider.get();
    }

    @Override
    public final OrderApi qrisRepository() {
        return qrisRepositoryProvider.get();
    }

    @Override
    public final BindingRepository featureRepository() {
        return featureRepositoryProvider.get();
    }

    @Override
    public final AppInfo appInfo() {
        return appInfoProvider.get();
    }

    @Override
    public final IntroRepository cashOutRepository() {
        return cashOutRepositoryProvider.get();
    }

    @Override
    public final SessionManager getCrypto() {
        // Returns the SessionManager built over dateValidator and securityGuardProvider.
        return sessionManagerProvider.get();
    }

    @Override
    public final MenuDiscountRaldeLio userEducationRepository() {
        return userEducationRepositoryProvider.get();
    }

    @Override
    public final Context getContext() {
        return contextProvider.get();
    }

    /**
     * Fills the application's public fields from this component. Calling it again creates a new
     * SessionExpiredReceiver each time.
     */
    @Override
    public final void inject(DanaFoodApplication application) {
        // Created eagerly so these singletons exist once the application is injected.
        loginTrackingSetupProvider.get();
        // The UserIdReporter and AmcsManager providers are resolved the same way, and their values
        // are discarded as well.
        analyticsListenerProvider.get();
        raldeLioProvider.get();
        // deviceInformationProvider.get() is called here and again when the receiver is built.
        application.deviceInformationProvider = deviceInformationProvider.get();
        // The receiver gets its own IsPinEnabledUseCase, built over the shared account repository,
        // along with the shared activity tracker, context, device information and login holder.
        application.mixPanelPreferences = new MixpanelPreferences(contextProvider.get());
        // The IsPinEnabledUseCase is created on each call and is held only by the new receiver;
        // the component keeps no reference to it.
        application.cashierAppLocalBroadcastReceiver = new SessionExpiredReceiver(dispatchersProvider.get(), contextProvider.get(), new IsPinEnabledUseCase(accountRepositoryProvider.get()), deviceInformationProvider.get(), userLoginHolderProvider.get());
        // The CurrentActivityTracker from dispatchersProvider is stored as the orientation
        // callback. The receiver above takes this same provider's value as its first argument.
        application.applicationOrientationCallback = dispatchersProvider.get();
    }

    @Override
    public final CredentialRepository passwordRepository() {
        // Same provider as getCredentialRepository().
        return passwordRepositoryProvider.get();
    }

    @Override
    public final CashierApi orderRepository() {
        // Same provider as getCashierApi().
        return orderRepositoryProvider.get();
    }

    @Override
    public final HelpRepository getHelpRepository() {
        return usageRepositoryProvider.get();
    }

    @Override
    public final WelriNoRepository getWelriNoRepository() {
        // The only getter for the WelriNo chain's repository.
        return welriNoRepositoryProvider.get();
    }

    @Override
    public final SolreTecApi notificationRepository() {
        return notificationRepositoryProvider.get();
    }

    @Override
    public final DelegatingWorkerFactory workerFactory() {
        // Builds a new DelegatingWorkerFactory on every call, while the heart-bit factory inside
        // it is the same object each time. Collections.singletonMap gives an immutable map with
        // exactly one entry, keyed by HeartBitWorker.class.
        return new DelegatingWorkerFactory(Collections.singletonMap(HeartBitWorker.class, heartBitWorkerFactory));
    }

    @Override
    public final ConfigProvider deviceConfig() {
        return deviceConfigProvider.get();
    }

    // The interfaces' getters, each over the provider that builds what it names.
    @Override
    public final ConfigProvider getDeviceInfo() {
        // Same provider as deviceConfig() and appSchedulers().
        return deviceConfigProvider.get();
    }

    /** The order detail request service: the order detail repository the graph builds. */
    @Override
    public final order.detail2.OrderDetailService orderDetailService() {
        // Returns the value of shopInfoRepositoryProvider under the OrderDetailService type.
        return shopInfoRepositoryProvider.get();
    }

    /** The remote configuration sources (contacts, rejection reasons, help address) over the AMCS manager. */
    @Override
    public final app.order.source.DataSourceProvider configRepository() {
        // Unlike the provider-backed getters, this builds a fresh AmcsRepository and its four
        // sources on every call.
        Context context = contextProvider.get();
        // Resolved once so that the fallback source, the main source and the support manager all
        // receive the same context and AmcsManager. The split holder gets the tracking manager
        // instead.
        AmcsManager amcsManager = raldeLioProvider.get();
        return new app.raltevia.AmcsRepository(new amcs.source.AmcsFallbackSource(context, amcsManager),
                new amcs.source.AmcsSource(context, amcsManager), new support.SupportManager(context, amcsManager),
                new support.SplitHolder(trackingManagerProvider.get()));
    }

    @Override
    public final app.order.source.DataSourceProvider getDataSourceProvider() {
        // Delegates to configRepository, so each call returns a new instance.
        return configRepository();
    }

    /** The order update repository, which also cancels orders. */
    @Override
    public final cancelorderdata.CancelOrderRepository getCancelOrderRepository() {
        // Same provider as peldeTixRepository().
        return peldeTixRepositoryProvider.get();
    }

    /** The same configuration sources, as the onboarding screen names them. */
    public final app.order.source.DataSourceProvider dataSourceProvider() {
        // Also delegates to configRepository, so it too returns a new instance on each call.
        return configRepository();
    }

    /** What the app knows of the device it runs on (the Ingenico check). */
    @Override
    public final device2.ConfigProvider deviceInfo() {
        // A new object on every call, built from none of the graph's parts. getConfigProvider
        // returns the same kind of object through this method.
        return new device2.ConfigProvider();
    }

    @Override
    public final AccountRepository getFeatureComponent() {
        return accountRepositoryProvider.get();
    }

    @Override
    public final device2.ConfigProvider getConfigProvider() {
        return deviceInfo();
    }

    @Override
    public final CashierRaldeLioProvider switchRepository() {
        return experimentRepositoryProvider.get();
    }

    /** The order screens' tracker. */
    @Override
    public final tracker.OrderTracker orderTracker() {
        // A new tracker on every call, with no dependency on the graph.
        return new tracker.OrderTracker();
    }

    /** The io/main schedulers: the getDeviceInfo binding, which names them both ways. */
    @Override
    public final scheduler.AppSchedulers configProvider() {
        // Casts the value of deviceConfigProvider. If that value is not an AppSchedulers, the cast
        // throws ClassCastException.
        return (scheduler.AppSchedulers) deviceConfigProvider.get();
    }

    /** The transaction detail navigator the order screens open receipts with. */
    public final init.Initializer navigator() {
        return appStateProvider.get();
    }

    /** The order creation repository, built as the graph's order source builds it. */
    @Override
    public final app.order2.OrderRepository getOrderRepository() {
        // A new instance on every call. It receives the resolved context, AccountEntityData and
        // OrderService values, not their providers.
        return new app.food.order.OrderRepositoryImpl(contextProvider.get(), errorHandlerProvider.get(), qrisApiProvider.get());
    }

    /** The app's schedulers, as the transaction filter sheet reads them (the getDeviceInfo binding). */
    public final ConfigProvider appSchedulers() {
        // Same provider as deviceConfig() and getDeviceInfo().
        return deviceConfigProvider.get();
    }

    @Override
    public final RaldeLioRepository getSolreTecSource() {
        // getSolreTecSource and getRaldeLioRepository both return the binding repository's
        // provider value.
        return bindingRepositoryProvider.get();
    }

    @Override
    public final RaldeLioRepository getRaldeLioRepository() {
        return bindingRepositoryProvider.get();
    }

    @Override
    public final PaymentSource getPaymentSource() {
        // Returns the result of the app version chain.
        return appVersionRepositoryProvider.get();
    }

    @Override
    public final CredentialRepository getCredentialRepository() {
        return passwordRepositoryProvider.get();
    }

    @Override
    public final TransactionDataSource getTransactionDataSource() {
        return productRepositoryProvider.get();
    }

    @Override
    public final DashboardApi getDashboardApi() {
        // Returns the dashboard repository's provider value under the DashboardApi type.
        return dashboardRepositoryProvider.get();
    }

    @Override
    public final DataSource getDataSource() {
        // Returns the DefaultAmountProvider built over the intro storage.
        return introRepositoryProvider.get();
    }

    @Override
    public final CashierApi getCashierApi() {
        return orderRepositoryProvider.get();
    }

    @Override
    public final SolreTecApi getSolreTecService() {
        return notificationRepositoryProvider.get();
    }

    @Override
    public final AppVersionSource getAppVersionSource() {
        // The same AppVersionSource provider that the heart-bit factory captured in the
        // constructor.
        return helpRepositoryProvider.get();
    }

    @Override
    public final RequestApi getRequestApi() {
        return orderHistoryRepositoryProvider.get();
    }

    @Override
    public final OrderUpdateApi getOrderUpdateApi() {
        // Same provider as voucherRepository().
        return voucherRepositoryProvider.get();
    }

    @Override
    public final OrderApi getOrderApi() {
        // Same provider as qrisRepository().
        return qrisRepositoryProvider.get();
    }

    /**
     * Collects the seven modules for the component. Setters (which chain) exist only for the app container,
     * account, API config and feature modules. The styleable attributes, feature holder and date
     * validator can be set only through their public fields, otherwise build() creates defaults.
     */
    public static final class Builder {
        public AccountModule accountModule;
        public ApiConfig apiConfig;
        /**
         * These three fields have no setter method; when left null, build() replaces each with a
         * new instance.
         */
        public StyleableAttrs styleableAttrs;
        public FeatureHolder featureHolder;
        public AppContainerModule appContainerModule;
        public CalendarDateValidator calendarDateValidator;
        public FeatureModule featureModule;

        public final Builder appContainerModule(AppContainerModule module) {
            // Each setter overwrites any earlier value and returns this same builder, so the last
            // call for a module wins.
            appContainerModule = module;
            return this;
        }

        public final Builder accountModule(AccountModule module) {
            accountModule = module;
            return this;
        }

        public final AppComponentImpl build() {
            // The two modules without defaults go through StyleableAttrs.checkRequirement before
            // any default is created or anything is built.
            StyleableAttrs.checkRequirement(AccountModule.class, accountModule);
            StyleableAttrs.checkRequirement(ApiConfig.class, apiConfig);
            if (styleableAttrs == null) {
                styleableAttrs = new StyleableAttrs();
            }
            if (featureHolder == null) {
                featureHolder = new FeatureHolder();
            }
            if (appContainerModule == null) {
                appContainerModule = new AppContainerModule();
            }
            if (calendarDateValidator == null) {
                calendarDateValidator = new CalendarDateValidator();
            }
            if (featureModule == null) {
                featureModule = new FeatureModule();
            }
            // The argument order must match the constructor's parameters: account module, API
            // config, styleable attributes, feature holder, app container module, date validator,
            // feature module.
            return new AppComponentImpl(accountModule, apiConfig, styleableAttrs, featureHolder, appContainerModule, calendarDateValidator, featureModule);
        }

        public final Builder apiConfig(ApiConfig config) {
            apiConfig = config;
            return this;
        }

        /**
         * The application also hands over these two modules; nothing in the graph reads them.
         */
        public final Builder appModule(AppModule module) {
            // The module is only passed to StyleableAttrs.checkNotNull; no field keeps it.
            StyleableAttrs.checkNotNull(module);
            return this;
        }

        public final Builder httpModule(HttpModule module) {
            // Same as appModule: the value is checked and then dropped.
            StyleableAttrs.checkNotNull(module);
            return this;
        }

        public final Builder featureModule(FeatureModule module) {
            // Passing null here has the same effect as never calling it, because build() then
            // creates a default FeatureModule.
            featureModule = module;
            return this;
        }
    }
}
