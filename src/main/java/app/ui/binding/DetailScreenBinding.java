/*
 * Looks up the views of the detail_screen layout by id and keeps them in final fields, so callers
 * need no findViewById calls of their own. Callers either use inflate, which creates the layout
 * from a LayoutInflater and always ends in bind, or call bind on a view tree that already exists.
 * bind resolves every id in a fixed order inside one labeled block and builds the instance only
 * when all of them are found; otherwise it throws and names the first id that was missing. The
 * root must be a SwipeRefreshLayout, and getRoot and refreshLayout both return that same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixritec.common.gui.util.views.BlackmarketTop;

/**
 * Binding helper class for {@code R.layout.detail_screen}.
 */
@SuppressWarnings("all")
public final class DetailScreenBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, the method the ViewBinding interface requires.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ImageView imageLeft;

  @NonNull
  public final ImageView infoButton;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final TextView blackmarketMainTitleTvText;

  @NonNull
  public final LinearLayout blackmarketTopLl;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final ConstraintLayout actionLayout;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView blackmarketInfoWinChanceTv;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final Button blackmarketRollCardBtn;

  @NonNull
  public final FrameLayout coin;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Holds the same object as rootView, because bind passes the cast root for both arguments; it is
   * not a separate child view.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final BlackmarketTop blackmarketTopHeaderPager;

  @NonNull
  public final LinearLayout blackmarketInfoLl;

  @NonNull
  public final TextView blackmarketInfoCardCostTv;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guidelineRight;

  /**
   * Parameter names follow the layout ids while the fields use other names, so this mapping
   * matters when tracing a view: logo_image becomes imageLeft, platform_image infoButton,
   * name_label blackmarketMainTitleTvText, slogo_text blackmarketInfoWinChanceTv, btn_next
   * blackmarketRollCardBtn, m_pager blackmarketTopHeaderPager, ads_off blackmarketInfoLl, ads_text
   * blackmarketInfoCardCostTv and guideline_center guideline.
   */
  private DetailScreenBinding(@NonNull SwipeRefreshLayout rootView, @NonNull ImageView logoImage,
      @NonNull ImageView platformImage, @NonNull ImageView previewImage,
      @NonNull TextView nameLabel, @NonNull LinearLayout layoutStream,
      @NonNull TextView creatorLabel, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView playDesc, @NonNull TextView slogoText, @NonNull ProgressBar progressEu,
      @NonNull Button btnNext, @NonNull FrameLayout coin, @NonNull NestedScrollView scrollView,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull BlackmarketTop mPager,
      @NonNull LinearLayout adsOff, @NonNull TextView adsText, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineCenter, @NonNull Guideline guidelineRight) {
    this.rootView = rootView;
    this.imageLeft = logoImage;
    this.infoButton = platformImage;
    this.previewImage = previewImage;
    this.blackmarketMainTitleTvText = nameLabel;
    this.blackmarketTopLl = layoutStream;
    this.captionText = creatorLabel;
    this.actionLayout = contentLayout;
    this.footerText = playDesc;
    this.blackmarketInfoWinChanceTv = slogoText;
    this.loadingProgress = progressEu;
    this.blackmarketRollCardBtn = btnNext;
    this.coin = coin;
    this.scrollView = scrollView;
    this.refreshLayout = swipeContainer;
    this.blackmarketTopHeaderPager = mPager;
    this.blackmarketInfoLl = adsOff;
    this.blackmarketInfoCardCostTv = adsText;
    this.guidelineLeft = guidelineLeft;
    this.guideline = guidelineCenter;
    this.guidelineRight = guidelineRight;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so the parent only supplies layout params and the
    // layout's own root comes back; attaching is done by hand below, which lets bind run on that
    // root in both cases.
    View root = inflater.inflate(R.layout.detail_screen, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailScreenBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it still holds the id that failed, which the
    // code after the block reports.
    int id;
    // Every failed lookup breaks out of this block, and falling out of it is the only way to reach
    // the throw; the return inside is the only successful exit.
    missingId: {
      id = R.id.logo_image;
      // findChildViewById searches only the children of rootView, so an id set on the root itself
      // is not found this way; the root is taken by a cast at the swipeContainer step instead.
      ImageView logo_image = ViewBindings.findChildViewById(rootView, id);
      if (logo_image == null) {
        break missingId;
      }
      id = R.id.platform_image;
      ImageView platform_image = ViewBindings.findChildViewById(rootView, id);
      if (platform_image == null) {
        break missingId;
      }
      id = R.id.preview_image;
      ImageView preview_image = ViewBindings.findChildViewById(rootView, id);
      if (preview_image == null) {
        break missingId;
      }
      id = R.id.name_label;
      TextView name_label = ViewBindings.findChildViewById(rootView, id);
      if (name_label == null) {
        break missingId;
      }
      id = R.id.layout_stream;
      LinearLayout layout_stream = ViewBindings.findChildViewById(rootView, id);
      if (layout_stream == null) {
        break missingId;
      }
      id = R.id.creator_label;
      TextView creatorLabel = ViewBindings.findChildViewById(rootView, id);
      if (creatorLabel == null) {
        break missingId;
      }
      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      id = R.id.play_desc;
      TextView play_desc = ViewBindings.findChildViewById(rootView, id);
      if (play_desc == null) {
        break missingId;
      }
      id = R.id.slogo_text;
      TextView slogo_text = ViewBindings.findChildViewById(rootView, id);
      if (slogo_text == null) {
        break missingId;
      }
      id = R.id.progress_eu;
      ProgressBar progress_eu = ViewBindings.findChildViewById(rootView, id);
      if (progress_eu == null) {
        break missingId;
      }
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }
      id = R.id.coin;
      FrameLayout coin = ViewBindings.findChildViewById(rootView, id);
      if (coin == null) {
        break missingId;
      }
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }
      // The root is cast rather than looked up. If the root is not a SwipeRefreshLayout, this line
      // throws ClassCastException, and it does so only after every earlier lookup has succeeded.
      SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) rootView;
      id = R.id.m_pager;
      BlackmarketTop mPager = ViewBindings.findChildViewById(rootView, id);
      if (mPager == null) {
        break missingId;
      }
      id = R.id.ads_off;
      LinearLayout adsOff = ViewBindings.findChildViewById(rootView, id);
      if (adsOff == null) {
        break missingId;
      }
      id = R.id.ads_text;
      TextView ads_text = ViewBindings.findChildViewById(rootView, id);
      if (ads_text == null) {
        break missingId;
      }
      id = R.id.guideline_left;
      Guideline guideline_left = ViewBindings.findChildViewById(rootView, id);
      if (guideline_left == null) {
        break missingId;
      }
      id = R.id.guideline_center;
      Guideline guideline_center = ViewBindings.findChildViewById(rootView, id);
      if (guideline_center == null) {
        break missingId;
      }
      id = R.id.guideline_right;
      Guideline guideline_right = ViewBindings.findChildViewById(rootView, id);
      if (guideline_right == null) {
        break missingId;
      }
      // The cast root is passed twice, as rootView and again as swipeContainer. Arguments are
      // positional and several share a type, so reordering them would still compile but attach
      // views to the wrong fields.
      return new DetailScreenBinding((SwipeRefreshLayout) rootView, logo_image, platform_image,
          preview_image, name_label, layout_stream, creatorLabel, contentLayout, play_desc,
          slogo_text, progress_eu, btnNext, coin, scrollView, swipeContainer, mPager, adsOff,
          ads_text, guideline_left, guideline_center, guideline_right);
    }
    // Turns the numeric id into its resource name for the message. For example, if
    // guideline_center is absent while all earlier ids resolve, id is still R.id.guideline_center
    // and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
