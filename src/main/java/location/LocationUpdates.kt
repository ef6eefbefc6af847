package location

import android.location.Location
import id.dana.food.cashierapp.homepage.HomePageActivity
import io.reactivex.Observable
import util.common.LocationSource

/** One location fix for the home page (network, then GPS, else the passive last known fix). */
fun requestSingleUpdateObservable(activity: HomePageActivity): Observable<Location> =
    Observable.create(LocationSource(activity))
