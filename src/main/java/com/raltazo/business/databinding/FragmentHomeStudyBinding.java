/*
 * Wraps the inflated fragment_home_study layout, whose root is a SwipeRefreshLayout, in an object
 * that holds direct references to sixteen child views plus the root. Both inflate overloads lead
 * into bind, which looks up each child by id once and passes everything to the private
 * constructor, so callers reach views through public final fields instead of repeated findViewById
 * calls. A binding can only be made through these static methods. If any required id is absent,
 * bind throws instead of returning a partly filled object.
 */
package com.raltazo.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.raltazo.business.R;

public final class FragmentHomeStudyBinding implements ViewBinding {
  /**
   * The top-level view returned by getRoot; the same object is also exposed as sflRefresh.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ConstraintLayout clStudyAchievement;

  @NonNull
  public final FrameLayout flStudyDownload;

  @NonNull
  public final FrameLayout flStudyNotes;

  @NonNull
  public final FrameLayout flStudyRecord;

  @NonNull
  public final FrameLayout flStudySchedule;

  @NonNull
  public final FrameLayout flStudyWrong;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final ImageView ivStudyDuration;

  @NonNull
  public final ImageView ivStudyRank;

  @NonNull
  public final ImageView ivStudyScore;

  @NonNull
  public final RecyclerView rvStudyRecords;

  /**
   * Not looked up by id: bind assigns the root itself here, so this field and getRoot refer to one
   * SwipeRefreshLayout instance.
   */
  @NonNull
  public final SwipeRefreshLayout sflRefresh;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvStudyDuration;

  @NonNull
  public final TextView tvStudyRank;

  @NonNull
  public final TextView tvStudyScore;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after every view has been found, so all fields are non-null from
   * construction on and are never reassigned.
   */
  private FragmentHomeStudyBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ConstraintLayout clStudyAchievement, @NonNull FrameLayout flStudyDownload,
      @NonNull FrameLayout flStudyNotes, @NonNull FrameLayout flStudyRecord,
      @NonNull FrameLayout flStudySchedule, @NonNull FrameLayout flStudyWrong,
      @NonNull ImageView ivCard, @NonNull ImageView ivStudyDuration, @NonNull ImageView ivStudyRank,
      @NonNull ImageView ivStudyScore, @NonNull RecyclerView rvStudyRecords,
      @NonNull SwipeRefreshLayout sflRefresh, @NonNull TextView tvDesc,
      @NonNull TextView tvStudyDuration, @NonNull TextView tvStudyRank,
      @NonNull TextView tvStudyScore, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clStudyAchievement = clStudyAchievement;
    this.flStudyDownload = flStudyDownload;
    this.flStudyNotes = flStudyNotes;
    this.flStudyRecord = flStudyRecord;
    this.flStudySchedule = flStudySchedule;
    this.flStudyWrong = flStudyWrong;
    this.ivCard = ivCard;
    this.ivStudyDuration = ivStudyDuration;
    this.ivStudyRank = ivStudyRank;
    this.ivStudyScore = ivStudyScore;
    this.rvStudyRecords = rvStudyRecords;
    this.sflRefresh = sflRefresh;
    this.tvDesc = tvDesc;
    this.tvStudyDuration = tvStudyDuration;
    this.tvStudyRank = tvStudyRank;
    this.tvStudyScore = tvStudyScore;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the SwipeRefreshLayout that contains every bound view; this is the view to display or
   * attach.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is left unattached.
   */
  @NonNull
  public static FragmentHomeStudyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only to produce layout params, and attaching is done
   * separately with addView, so attachToParent true needs a non-null parent.
   */
  @NonNull
  public static FragmentHomeStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so it returns the layout's own root rather
    // than the parent, and bind needs that root for its cast and lookups.
    View root = inflater.inflate(R.layout.fragment_home_study, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds a binding from a view tree that is already inflated. rootView must be a
   * SwipeRefreshLayout that contains views with all sixteen required ids, or this throws.
   */
  @NonNull
  public static FragmentHomeStudyBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first view not
    // found, and the order of checks only decides which id is reported when several are missing.
    // If all sixteen are found, the return inside the block skips the error path.
    missingId: {
      id = R.id.cl_study_achievement;
      // findViewById searches rootView and its descendants; a view with this id but a different
      // type fails the assignment with ClassCastException instead of reaching the missing-id path.
      ConstraintLayout clStudyAchievement = rootView.findViewById(id);
      if (clStudyAchievement == null) {
        break missingId;
      }

      id = R.id.fl_study_download;
      FrameLayout flStudyDownload = rootView.findViewById(id);
      if (flStudyDownload == null) {
        break missingId;
      }

      id = R.id.fl_study_notes;
      FrameLayout flStudyNotes = rootView.findViewById(id);
      if (flStudyNotes == null) {
        break missingId;
      }

      id = R.id.fl_study_record;
      FrameLayout flStudyRecord = rootView.findViewById(id);
      if (flStudyRecord == null) {
        break missingId;
      }

      id = R.id.fl_study_schedule;
      FrameLayout flStudySchedule = rootView.findViewById(id);
      if (flStudySchedule == null) {
        break missingId;
      }

      id = R.id.fl_study_wrong;
      FrameLayout flStudyWrong = rootView.findViewById(id);
      if (flStudyWrong == null) {
        break missingId;
      }

      id = R.id.iv_card;
      ImageView ivCard = rootView.findViewById(id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.iv_study_duration;
      ImageView ivStudyDuration = rootView.findViewById(id);
      if (ivStudyDuration == null) {
        break missingId;
      }

      id = R.id.iv_study_rank;
      ImageView ivStudyRank = rootView.findViewById(id);
      if (ivStudyRank == null) {
        break missingId;
      }

      id = R.id.iv_study_score;
      ImageView ivStudyScore = rootView.findViewById(id);
      if (ivStudyScore == null) {
        break missingId;
      }

      id = R.id.rv_study_records;
      RecyclerView rvStudyRecords = rootView.findViewById(id);
      if (rvStudyRecords == null) {
        break missingId;
      }

      // The root is taken as the refresh layout without a lookup; if rootView is not a
      // SwipeRefreshLayout, this cast throws ClassCastException before the remaining checks run.
      SwipeRefreshLayout sflRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_study_duration;
      TextView tvStudyDuration = rootView.findViewById(id);
      if (tvStudyDuration == null) {
        break missingId;
      }

      id = R.id.tv_study_rank;
      TextView tvStudyRank = rootView.findViewById(id);
      if (tvStudyRank == null) {
        break missingId;
      }

      id = R.id.tv_study_score;
      TextView tvStudyScore = rootView.findViewById(id);
      if (tvStudyScore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter, so rootView and sflRefresh end up as
      // the same object.
      return new FragmentHomeStudyBinding((SwipeRefreshLayout) rootView, clStudyAchievement,
          flStudyDownload, flStudyNotes, flStudyRecord, flStudySchedule, flStudyWrong, ivCard,
          ivStudyDuration, ivStudyRank, ivStudyScore, rvStudyRecords, sflRefresh, tvDesc,
          tvStudyDuration, tvStudyRank, tvStudyScore, tvTitle);
    }
    // id still holds the view that was not found. Its resource name, for example
    // com.raltazo.business:id/tv_title, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // concat joins the fixed prefix with the resource name from the line above, and the
    // NullPointerException reports the absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
