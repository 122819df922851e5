/*
 * Binds the layout_bottom_sheet_schedule layout, whose root is a LinearLayout rather than a card,
 * and exposes twenty child views as final fields. These include a mode toggle group, four mode
 * buttons with four LinearLayouts of matching names, save and remove buttons, a config container,
 * a days row, and seven date and time text views. Inflation always ends in bind, which resolves
 * the twenty ids in declaration order and throws on the first one missing. Otherwise bind passes
 * the results positionally to the private constructor.
 */
package com.elnonix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonix.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

public final class LayoutBottomSheetScheduleBinding implements ViewBinding {
  /**
   * Typed LinearLayout to match the cast in bind; getRoot returns it with that narrower type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnInstant, btnOnce, btnRoutine and btnVacation share their mode names with layoutInstant,
   * layoutOnce, layoutRoutine and layoutVacation. This class only holds both groups and links
   * neither.
   */
  @NonNull
  public final MaterialButton btnInstant;

  @NonNull
  public final MaterialButton btnOnce;

  @NonNull
  public final MaterialButton btnRemoveSchedule;

  @NonNull
  public final MaterialButton btnRoutine;

  @NonNull
  public final MaterialButton btnSaveSchedule;

  @NonNull
  public final MaterialButton btnVacation;

  @NonNull
  public final FrameLayout layoutConfigContainer;

  @NonNull
  public final LinearLayout layoutDays;

  @NonNull
  public final LinearLayout layoutInstant;

  @NonNull
  public final LinearLayout layoutOnce;

  @NonNull
  public final LinearLayout layoutRoutine;

  @NonNull
  public final LinearLayout layoutVacation;

  /**
   * Looked up as MaterialButtonToggleGroup, so the view with this id must be that class or a
   * subclass. The mode buttons are found separately by their own ids rather than through the
   * group.
   */
  @NonNull
  public final MaterialButtonToggleGroup toggleGroupMode;

  /**
   * Seven TextViews for dates and times follow; since they share one type, only their ids tell
   * them apart.
   */
  @NonNull
  public final TextView tvOnceDate;

  @NonNull
  public final TextView tvOnceEndTime;

  @NonNull
  public final TextView tvOnceStartTime;

  @NonNull
  public final TextView tvRoutineEndTime;

  @NonNull
  public final TextView tvRoutineStartTime;

  @NonNull
  public final TextView tvVacationEnd;

  @NonNull
  public final TextView tvVacationStart;

  /**
   * Twenty-one parameters are assigned positionally, and many share a type. Reordering parameters
   * here or arguments in bind therefore compiles cleanly yet binds the wrong views.
   */
  private LayoutBottomSheetScheduleBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnInstant, @NonNull MaterialButton btnOnce,
      @NonNull MaterialButton btnRemoveSchedule, @NonNull MaterialButton btnRoutine,
      @NonNull MaterialButton btnSaveSchedule, @NonNull MaterialButton btnVacation,
      @NonNull FrameLayout layoutConfigContainer, @NonNull LinearLayout layoutDays,
      @NonNull LinearLayout layoutInstant, @NonNull LinearLayout layoutOnce,
      @NonNull LinearLayout layoutRoutine, @NonNull LinearLayout layoutVacation,
      @NonNull MaterialButtonToggleGroup toggleGroupMode, @NonNull TextView tvOnceDate,
      @NonNull TextView tvOnceEndTime, @NonNull TextView tvOnceStartTime,
      @NonNull TextView tvRoutineEndTime, @NonNull TextView tvRoutineStartTime,
      @NonNull TextView tvVacationEnd, @NonNull TextView tvVacationStart) {
    this.rootView = rootView;
    this.btnInstant = btnInstant;
    this.btnOnce = btnOnce;
    this.btnRemoveSchedule = btnRemoveSchedule;
    this.btnRoutine = btnRoutine;
    this.btnSaveSchedule = btnSaveSchedule;
    this.btnVacation = btnVacation;
    this.layoutConfigContainer = layoutConfigContainer;
    this.layoutDays = layoutDays;
    this.layoutInstant = layoutInstant;
    this.layoutOnce = layoutOnce;
    this.layoutRoutine = layoutRoutine;
    this.layoutVacation = layoutVacation;
    this.toggleGroupMode = toggleGroupMode;
    this.tvOnceDate = tvOnceDate;
    this.tvOnceEndTime = tvOnceEndTime;
    this.tvOnceStartTime = tvOnceStartTime;
    this.tvRoutineEndTime = tvRoutineEndTime;
    this.tvRoutineStartTime = tvRoutineStartTime;
    this.tvVacationEnd = tvVacationEnd;
    this.tvVacationStart = tvVacationStart;
  }

  /**
   * Overrides ViewBinding.getRoot with a covariant LinearLayout return, so callers can use
   * LinearLayout methods on the sheet root without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomSheetScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomSheetScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the LinearLayout itself; parent, if given, only supplies layout params
    // here.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_schedule, parent, false);
    // parent must be non-null on this branch, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomSheetScheduleBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    // Twenty sequential lookups; any null breaks out with id naming that view, so views already
    // found are dropped and nothing is constructed.
    missingId: {
      id = R.id.btnInstant;
      // btnInstant is sought first, so a layout missing it reports that id, whichever other views
      // are also absent.
      MaterialButton btnInstant = ViewBindings.findChildViewById(rootView, id);
      if (btnInstant == null) {
        break missingId;
      }

      id = R.id.btnOnce;
      MaterialButton btnOnce = ViewBindings.findChildViewById(rootView, id);
      if (btnOnce == null) {
        break missingId;
      }

      id = R.id.btnRemoveSchedule;
      MaterialButton btnRemoveSchedule = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveSchedule == null) {
        break missingId;
      }

      id = R.id.btnRoutine;
      MaterialButton btnRoutine = ViewBindings.findChildViewById(rootView, id);
      if (btnRoutine == null) {
        break missingId;
      }

      id = R.id.btnSaveSchedule;
      MaterialButton btnSaveSchedule = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveSchedule == null) {
        break missingId;
      }

      id = R.id.btnVacation;
      MaterialButton btnVacation = ViewBindings.findChildViewById(rootView, id);
      if (btnVacation == null) {
        break missingId;
      }

      id = R.id.layoutConfigContainer;
      FrameLayout layoutConfigContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutConfigContainer == null) {
        break missingId;
      }

      id = R.id.layoutDays;
      LinearLayout layoutDays = ViewBindings.findChildViewById(rootView, id);
      if (layoutDays == null) {
        break missingId;
      }

      id = R.id.layoutInstant;
      LinearLayout layoutInstant = ViewBindings.findChildViewById(rootView, id);
      if (layoutInstant == null) {
        break missingId;
      }

      id = R.id.layoutOnce;
      LinearLayout layoutOnce = ViewBindings.findChildViewById(rootView, id);
      if (layoutOnce == null) {
        break missingId;
      }

      id = R.id.layoutRoutine;
      LinearLayout layoutRoutine = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoutine == null) {
        break missingId;
      }

      id = R.id.layoutVacation;
      LinearLayout layoutVacation = ViewBindings.findChildViewById(rootView, id);
      if (layoutVacation == null) {
        break missingId;
      }

      id = R.id.toggleGroupMode;
      MaterialButtonToggleGroup toggleGroupMode = ViewBindings.findChildViewById(rootView, id);
      if (toggleGroupMode == null) {
        break missingId;
      }

      id = R.id.tvOnceDate;
      TextView tvOnceDate = ViewBindings.findChildViewById(rootView, id);
      if (tvOnceDate == null) {
        break missingId;
      }

      id = R.id.tvOnceEndTime;
      TextView tvOnceEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOnceEndTime == null) {
        break missingId;
      }

      id = R.id.tvOnceStartTime;
      TextView tvOnceStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOnceStartTime == null) {
        break missingId;
      }

      id = R.id.tvRoutineEndTime;
      TextView tvRoutineEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRoutineEndTime == null) {
        break missingId;
      }

      id = R.id.tvRoutineStartTime;
      TextView tvRoutineStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRoutineStartTime == null) {
        break missingId;
      }

      id = R.id.tvVacationEnd;
      TextView tvVacationEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvVacationEnd == null) {
        break missingId;
      }

      id = R.id.tvVacationStart;
      TextView tvVacationStart = ViewBindings.findChildViewById(rootView, id);
      if (tvVacationStart == null) {
        break missingId;
      }

      // Runs only when all twenty lookups succeed. The root must be a LinearLayout for this cast,
      // otherwise ClassCastException is thrown after the searches.
      return new LayoutBottomSheetScheduleBinding((LinearLayout) rootView, btnInstant, btnOnce,
          btnRemoveSchedule, btnRoutine, btnSaveSchedule, btnVacation, layoutConfigContainer,
          layoutDays, layoutInstant, layoutOnce, layoutRoutine, layoutVacation, toggleGroupMode,
          tvOnceDate, tvOnceEndTime, tvOnceStartTime, tvRoutineEndTime, tvRoutineStartTime,
          tvVacationEnd, tvVacationStart);
    }
    // If only tvVacationStart, the last lookup, is missing, every other view was found and id is
    // R.id.tvVacationStart when its name is resolved here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
