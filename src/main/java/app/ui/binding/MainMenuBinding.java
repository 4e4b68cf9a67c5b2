/*
 * Binds the main menu layout to typed fields, one per view, with getRoot returning the
 * LinearLayout at its top. inflate builds R.layout.main_menu and passes the result to bind; bind
 * can also be called on an existing tree. bind checks each required id in sequence and throws
 * naming the first one missing. Only scrollView is looked up without a check, so it may stay null.
 * contentLayout is not a child lookup but the root itself, so contentLayout and getRoot return the
 * same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixritec.gui.menu.MenuView;

public final class MainMenuBinding implements ViewBinding {

	/**
	 * The top LinearLayout; the same object is also stored in contentLayout.
	 */
	@NonNull private final LinearLayout rootView;

	@NonNull public final Button actionButton;

	@NonNull public final Button backButton;

	@NonNull public final LinearLayout bottomLayout;

	@NonNull public final ImageButton closeButton;

	/**
	 * Refers to the root view rather than a separate child, because bind assigns it from the cast
	 * rootView.
	 */
	@NonNull public final LinearLayout contentLayout;

	@NonNull public final View divider;

	@NonNull public final ImageView emptyIcon;

	@NonNull public final TextView emptyText;

	@NonNull public final TextView errorText;

	@NonNull public final RelativeLayout footerLayout;

	@NonNull public final FrameLayout fragmentContainer;

	@NonNull public final RelativeLayout headerLayout;

	@NonNull public final ImageView logoImage;

	@NonNull public final LinearLayout listLayout;

	@NonNull public final ProgressBar loadingBar;

	@NonNull public final MenuView menuView;

	@NonNull public final ImageButton menuButton;

	/**
	 * The only nullable field. bind stores whatever the lookup returned without checking it, so
	 * code that uses this field must test for null first.
	 */
	@Nullable public final ScrollView scrollView;

	@NonNull public final Button retryButton;

	@NonNull public final SwipeRefreshLayout refreshLayout;

	@NonNull public final TextView subtitleText;

	@NonNull public final RelativeLayout toolbarLayout;

	@NonNull public final TextView titleText;

	/**
	 * Private so that instances come only from bind, which guarantees that every parameter except
	 * scrollView is non-null.
	 */
	private MainMenuBinding(
			@NonNull LinearLayout rootView,
			@NonNull Button actionButton,
			@NonNull Button backButton,
			@NonNull LinearLayout bottomLayout,
			@NonNull ImageButton closeButton,
			@NonNull LinearLayout contentLayout,
			@NonNull View divider,
			@NonNull ImageView emptyIcon,
			@NonNull TextView emptyText,
			@NonNull TextView errorText,
			@NonNull RelativeLayout footerLayout,
			@NonNull FrameLayout fragmentContainer,
			@NonNull RelativeLayout headerLayout,
			@NonNull ImageView logoImage,
			@NonNull LinearLayout listLayout,
			@NonNull ProgressBar loadingBar,
			@NonNull MenuView menuView,
			@NonNull ImageButton menuButton,
			@Nullable ScrollView scrollView,
			@NonNull Button retryButton,
			@NonNull SwipeRefreshLayout refreshLayout,
			@NonNull TextView subtitleText,
			@NonNull RelativeLayout toolbarLayout,
			@NonNull TextView titleText) {
		this.rootView = rootView;
		this.actionButton = actionButton;
		this.backButton = backButton;
		this.bottomLayout = bottomLayout;
		this.closeButton = closeButton;
		this.contentLayout = contentLayout;
		this.divider = divider;
		this.emptyIcon = emptyIcon;
		this.emptyText = emptyText;
		this.errorText = errorText;
		this.footerLayout = footerLayout;
		this.fragmentContainer = fragmentContainer;
		this.headerLayout = headerLayout;
		this.logoImage = logoImage;
		this.listLayout = listLayout;
		this.loadingBar = loadingBar;
		this.menuView = menuView;
		this.menuButton = menuButton;
		this.scrollView = scrollView;
		this.retryButton = retryButton;
		this.refreshLayout = refreshLayout;
		this.subtitleText = subtitleText;
		this.toolbarLayout = toolbarLayout;
		this.titleText = titleText;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	/**
	 * Casts rootView to LinearLayout twice: once after the first lookup to fill contentLayout, and
	 * again in the final constructor call. A root of any other type therefore fails with
	 * ClassCastException as soon as actionButton has been found.
	 */
	@NonNull
	public static MainMenuBinding bind(@NonNull View rootView) {
		// Holds the id of the lookup in progress; after a break it names the view that was not
		// found.
		int id;
		missingId: {
			id = R.id.actionButton;
			Button actionButton = ViewBindings.findChildViewById(rootView, id);
			if (actionButton == null) {
				break missingId;
			}

			// There is no lookup or null check here. The root is reused as contentLayout, so this
			// field can never be missing.
			LinearLayout contentLayout = (LinearLayout) rootView;

			id = R.id.bottomLayout;
			LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
			if (bottomLayout == null) {
				break missingId;
			}

			id = R.id.divider;
			View divider = ViewBindings.findChildViewById(rootView, id);
			if (divider == null) {
				break missingId;
			}

			id = R.id.menuButton;
			ImageButton menuButton = ViewBindings.findChildViewById(rootView, id);
			if (menuButton == null) {
				break missingId;
			}

			id = R.id.logoImage;
			ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
			if (logoImage == null) {
				break missingId;
			}

			id = R.id.menuView;
			MenuView menuView = ViewBindings.findChildViewById(rootView, id);
			if (menuView == null) {
				break missingId;
			}

			id = R.id.retryButton;
			Button retryButton = ViewBindings.findChildViewById(rootView, id);
			if (retryButton == null) {
				break missingId;
			}

			id = R.id.titleText;
			TextView titleText = ViewBindings.findChildViewById(rootView, id);
			if (titleText == null) {
				break missingId;
			}

			id = R.id.listLayout;
			LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
			if (listLayout == null) {
				break missingId;
			}

			id = R.id.subtitleText;
			TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
			if (subtitleText == null) {
				break missingId;
			}

			id = R.id.backButton;
			Button backButton = ViewBindings.findChildViewById(rootView, id);
			if (backButton == null) {
				break missingId;
			}

			id = R.id.headerLayout;
			RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
			if (headerLayout == null) {
				break missingId;
			}

			id = R.id.footerLayout;
			RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
			if (footerLayout == null) {
				break missingId;
			}

			id = R.id.toolbarLayout;
			RelativeLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
			if (toolbarLayout == null) {
				break missingId;
			}

			id = R.id.fragmentContainer;
			FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
			if (fragmentContainer == null) {
				break missingId;
			}

			id = R.id.loadingBar;
			ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
			if (loadingBar == null) {
				break missingId;
			}

			id = R.id.closeButton;
			ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
			if (closeButton == null) {
				break missingId;
			}

			// Optional view: may be absent from some layout variants
			ScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scrollView);

			// The scrollView lookup above neither updates id nor breaks, so a missing scrollView
			// is never reported. Error tracking resumes here with emptyIcon's id.
			id = R.id.emptyIcon;
			ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
			if (emptyIcon == null) {
				break missingId;
			}

			id = R.id.refreshLayout;
			SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
			if (refreshLayout == null) {
				break missingId;
			}

			id = R.id.emptyText;
			TextView emptyText = ViewBindings.findChildViewById(rootView, id);
			if (emptyText == null) {
				break missingId;
			}

			id = R.id.errorText;
			TextView errorText = ViewBindings.findChildViewById(rootView, id);
			if (errorText == null) {
				break missingId;
			}

			// scrollView is passed exactly as found and may be null; every other argument is
			// non-null at this point.
			return new MainMenuBinding((LinearLayout) rootView, actionButton, backButton, bottomLayout, closeButton, contentLayout, divider, emptyIcon, emptyText, errorText, footerLayout, fragmentContainer, headerLayout, logoImage, listLayout, loadingBar, menuView, menuButton, scrollView, retryButton, refreshLayout, subtitleText, toolbarLayout, titleText);
		}
		// Reached only through a break. For example, if the loadingBar lookup returned null, id
		// still holds R.id.loadingBar and the resulting name ends in id/loadingBar.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	/**
	 * Inflates without attaching, then adds the root to parent only when attachToParent is true,
	 * so parent must be non-null in that case. This class has no overload that takes only the
	 * inflater.
	 */
	@NonNull
	public static MainMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.main_menu, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}

		return bind(root);
	}
}
