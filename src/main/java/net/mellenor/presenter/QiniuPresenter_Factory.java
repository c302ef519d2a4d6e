/*
 * Builds QiniuPresenter instances for the dependency graph. get() takes a RetrofitHelper from its
 * provider, constructs the presenter, then runs the members injector on it, so both constructor
 * and member injection are done before the instance is returned. Each call to get() yields a new
 * instance.
 */
package net.mellenor.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import net.mellenor.model.http.RetrofitHelper;

public final class QiniuPresenter_Factory implements Factory<QiniuPresenter> {

    private final MembersInjector<QiniuPresenter> membersInjector;
    private final Provider<RetrofitHelper> mRetrofitHelperProvider;

    public QiniuPresenter_Factory(
            MembersInjector<QiniuPresenter> membersInjector,
            Provider<RetrofitHelper> mRetrofitHelperProvider) {
        // These asserts fire only when the JVM runs with assertions enabled; otherwise a null is
        // accepted here and fails later inside get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert mRetrofitHelperProvider != null;
        this.mRetrofitHelperProvider = mRetrofitHelperProvider;
    }

    @Override
    public QiniuPresenter get() {
        QiniuPresenter instance = new QiniuPresenter(mRetrofitHelperProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<QiniuPresenter> create(MembersInjector<QiniuPresenter> membersInjector,
            Provider<RetrofitHelper> mRetrofitHelperProvider) {
        return new QiniuPresenter_Factory(membersInjector, mRetrofitHelperProvider);
    }


}
