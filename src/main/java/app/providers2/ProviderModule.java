package app.providers2;

import accountpin.ApiHelper;

import app.support.StyleableAttrs;

import app.di3.CashierDataComponent;

import welrino.WelriNoRepository;

import contract.ConfigProvider;

import app.di.CoreComponent;

import intro.CreatePaymentProvider;

import network.NetworkProvider;

import payment.CancelPaymentUseCase;
import payment.CreatePaymentUseCase;

import paymentcancel.CancelPaymentProvider;

import app.presenter.PresenterFactory;

import java.util.Collections;
import java.util.LinkedHashMap;

/**
 * Wires two payment use-case providers from two DI components. SessionProvider fetches device info
 * from CoreComponent, and StoreProvider fetches the repository from CashierDataComponent. The
 * constructor shares one SessionProvider between both providers and feeds StoreProvider into
 * NetworkProvider and ApiHelper. providers() exposes the pair to PresenterFactory as a map keyed
 * by use-case class.
 */
public final class ProviderModule {
    public CreatePaymentProvider sessionComponent;
    public CancelPaymentProvider storeComponent;

    public static final class SessionProvider implements javax.inject.Provider {
        public final CoreComponent module;

        public SessionProvider(CoreComponent coreComponent) {
            this.module = coreComponent;
        }

        /**
         * Each get() asks the component again; the provider itself caches nothing.
         */
        @Override
        public final Object get() {
            ConfigProvider deviceInfo = this.module.getDeviceInfo();
            StyleableAttrs.checkNotNullFromComponent(deviceInfo);
            return deviceInfo;
        }
    }

    public static final class StoreProvider implements javax.inject.Provider {
        public final CashierDataComponent module;

        public StoreProvider(CashierDataComponent cashierDataComponent) {
            this.module = cashierDataComponent;
        }

        @Override
        public final Object get() {
            WelriNoRepository repository = this.module.getWelriNoRepository();
            StyleableAttrs.checkNotNullFromComponent(repository);
            return repository;
        }
    }

    public ProviderModule(CoreComponent coreComponent, CashierDataComponent cashierDataComponent) {
        StoreProvider storeProvider = new StoreProvider(cashierDataComponent);
        SessionProvider sessionProvider = new SessionProvider(coreComponent);
        // sessionComponent and storeComponent must be built before providers() is called, since it
        // reads them directly.
        this.sessionComponent = new CreatePaymentProvider(sessionProvider, new NetworkProvider(storeProvider, 4), 1);
        this.storeComponent = new CancelPaymentProvider(sessionProvider, new ApiHelper(storeProvider, 2), 2);
    }

    public final PresenterFactory providers() {
        // The LinkedHashMap keeps CreatePaymentUseCase before CancelPaymentUseCase in iteration
        // order. The map is then wrapped read-only before PresenterFactory receives it.
        LinkedHashMap linkedHashMap = new LinkedHashMap(3);
        linkedHashMap.put(CreatePaymentUseCase.class, this.sessionComponent);
        linkedHashMap.put(CancelPaymentUseCase.class, this.storeComponent);
        return new PresenterFactory(linkedHashMap.size() != 0 ? Collections.unmodifiableMap(linkedHashMap) : Collections.emptyMap());
    }
}
