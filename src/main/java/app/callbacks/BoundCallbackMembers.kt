package app.callbacks

import android.location.Location
import androidx.fragment.app.FragmentActivity
import app.home.presenter.HomePresenter
import app.order.OrderListFragment
import id.dana.food.cashierapp.homepage.HomePageActivity
import io.reactivex.disposables.Disposable
import transactionhistory.HomeTabController

// Members BoundCallback uses on its targets, under the names those classes hold them.

/** The transaction tab's reload: its refresh (summary range reset, summary requested again). */
fun HomeTabController.reload() = refresh()

/** The tab's listener, told after a pull-to-refresh. */
val HomeTabController.listener: HomeTabController.TabListener?
    get() = tabListener

/** A pull-to-refresh reported to the tab listener: the tabs are refreshed. */
fun HomeTabController.TabListener.onRefresh() = onTabsRefresh()

/** The home screen's presenter. */
val HomePageActivity.presenter: HomePresenter
    get() = homePageViewModel

/** Reports the device's location as the heartbeat (version name and network type alongside). */
fun HomePresenter.updateLocation(location: Location, appVersion: String, networkType: String) =
    sendHeartBeat(location, appVersion, networkType)

/** The location request's subscription, set when the location is requested. */
val HomePageActivity.locationServiceDisposable: Disposable
    get() = locationDisposable!!

/** The activity the order list is shown in; null once detached. */
val OrderListFragment.hostActivity: FragmentActivity?
    get() = activity
