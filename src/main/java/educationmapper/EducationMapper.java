/*
 * A raw Provider whose get() makes a new default flag entity; the holder keeps one shared factory.
 */
package educationmapper;

import io.reactivex.Observable;
import javax.inject.Provider;
import raldelio.RaldeLioEntity;

/**
 * The default side of the menu-discount switch: off unless the split side turns it on.
 */
public final class EducationMapper implements Provider {

    @Override
    public Object get() {
        return new DefaultMenuDiscountFlag();
    }

    public static final class InstanceHolder {
        public static final EducationMapper INSTANCE = new EducationMapper();
    }

    /** The menu-discount switch's default value. */
    public static final class DefaultMenuDiscountFlag implements RaldeLioEntity {
        @Override
        public Observable<Boolean> observeMenuDiscountFlag() {
            // Emits false once and completes, so a subscriber never sees the flag change later.
            return Observable.just(false);
        }
    }
}
