package app.container.h5;

import com.alipay.mobile.nebula.provider.H5ActivityProvider;

import id.dana.lib.appcontainer.h5app.activity.DanaContainerActivity;

/**
 * Supplies the activity class used to host H5 pages.
 */
public final class ContainerH5ActivityProvider implements H5ActivityProvider {
	@Override
	public Class<?> getH5ActivityImpl() {
		// The H5 container uses this activity class to host its pages.
		return DanaContainerActivity.class;
	}
}
