/*
 * Binds the navigation drawer layout, whose root is a RightDrawerLayout holding a
 * FragmentContainerView and a NavigationView, to typed fields. Both inflate overloads end in bind,
 * which reuses the root as drawerLayout and throws naming the first of the two child ids it cannot
 * find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.ixritec.common.gui.util.views.RightDrawerLayout;

public final class NavDrawerBinding implements ViewBinding {

	@NonNull private final RightDrawerLayout rootView;

	/**
	 * The same object as the root; bind fills it from the cast rootView rather than from a lookup.
	 */
	@NonNull public final RightDrawerLayout drawerLayout;

	@NonNull public final FragmentContainerView fragmentContainer;

	@NonNull public final NavigationView navigationView;

	private NavDrawerBinding(
			@NonNull RightDrawerLayout rootView,
			@NonNull RightDrawerLayout drawerLayout,
			@NonNull FragmentContainerView fragmentContainer,
			@NonNull NavigationView navigationView) {
		this.rootView = rootView;
		this.drawerLayout = drawerLayout;
		this.fragmentContainer = fragmentContainer;
		this.navigationView = navigationView;
	}

	@Override
	@NonNull
	public RightDrawerLayout getRoot() {
		return rootView;
	}

	/**
	 * Shorthand for inflating with no parent and no attaching, which gives a detached root.
	 */
	@NonNull
	public static NavDrawerBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static NavDrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.nav_drawer, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}

		return bind(root);
	}

	@NonNull
	public static NavDrawerBinding bind(@NonNull View rootView) {
		int id;
		missingId: {
			// This cast runs before any lookup, so a root of another type throws
			// ClassCastException even when both children exist.
			RightDrawerLayout drawerLayout = (RightDrawerLayout) rootView;

			id = R.id.fragmentContainer;
			FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
			if (fragmentContainer == null) {
				break missingId;
			}

			id = R.id.navigationView;
			NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
			if (navigationView == null) {
				break missingId;
			}

			return new NavDrawerBinding((RightDrawerLayout) rootView, drawerLayout, fragmentContainer, navigationView);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
