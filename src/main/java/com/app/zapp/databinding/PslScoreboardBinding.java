/*
 * Holds nine final view references for a scoreboard layout; the only way to build one is this
 * constructor, so the caller must find each view and pass it in.
 */
package com.app.zapp.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class PslScoreboardBinding {
  @NonNull
  public final ImageView batBallIcon1;

  @NonNull
  public final ImageView batBallIcon2;

  @NonNull
  public final TextView blinkingText;

  @NonNull
  public final RelativeLayout pslScoreboardRl;

  @NonNull
  public final TextView scoreTxt;

  @NonNull
  public final ImageView team1Image;

  @NonNull
  public final TextView team1Name;

  @NonNull
  public final ImageView team2Image;

  @NonNull
  public final TextView team2Name;

  /**
   * Each argument is stored in the field of the same name, and the fields are final, so the
   * references cannot change after construction.
   */
  public PslScoreboardBinding(@NonNull ImageView batBallIcon1, @NonNull ImageView batBallIcon2,
      @NonNull TextView blinkingText, @NonNull RelativeLayout pslScoreboardRl,
      @NonNull TextView scoreTxt, @NonNull ImageView team1Image, @NonNull TextView team1Name,
      @NonNull ImageView team2Image, @NonNull TextView team2Name) {
    this.batBallIcon1 = batBallIcon1;
    this.batBallIcon2 = batBallIcon2;
    this.blinkingText = blinkingText;
    this.pslScoreboardRl = pslScoreboardRl;
    this.scoreTxt = scoreTxt;
    this.team1Image = team1Image;
    this.team1Name = team1Name;
    this.team2Image = team2Image;
    this.team2Name = team2Name;
  }
}
