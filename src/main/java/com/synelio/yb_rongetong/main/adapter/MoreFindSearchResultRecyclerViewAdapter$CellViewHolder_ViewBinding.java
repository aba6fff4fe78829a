/*
 * Attaches a find-result row's eight view fields to its layout by id and clears them on unbind.
 * The row holds two image paths, a plain rounded image and a card wrapping a GIF view, plus a
 * tag-holder layout, title, author, time and separator. The adapter chooses which image path is
 * shown. Every lookup is required, so a layout missing any id fails when the holder is built.
 */
package com.synelio.yb_rongetong.main.adapter;

import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synelio.repository.base.component.imageview.RoundAngleImageView;
import com.synelio.yb_rongetong.R;

import pl.droidsonroids.gif.GifImageView;

public class MoreFindSearchResultRecyclerViewAdapter$CellViewHolder_ViewBinding implements Unbinder {
  private MoreFindSearchResultRecyclerViewAdapter.CellViewHolder target;

  @UiThread
  public MoreFindSearchResultRecyclerViewAdapter$CellViewHolder_ViewBinding(
      MoreFindSearchResultRecyclerViewAdapter.CellViewHolder target, View source) {
    this.target = target;

    target.gifUrlTagView = Utils.findRequiredViewAsType(source, R.id.gifUrlTagView, "field 'gifUrlTagView'", LinearLayout.class);
    // Field and id names differ here: roundAngleImageView comes from R.id.image and cardView from
    // R.id.gifImageCardView, so renaming either side means keeping both in step.
    target.roundAngleImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'roundAngleImageView'", RoundAngleImageView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.gifImageCardView, "field 'cardView'", CardView.class);
    target.gifImage = Utils.findRequiredViewAsType(source, R.id.gifImage, "field 'gifImage'", GifImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.author = Utils.findRequiredViewAsType(source, R.id.author, "field 'author'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.speratorLine = Utils.findRequiredView(source, R.id.speratorLine, "field 'speratorLine'");
  }

  @Override
  public void unbind() {
    MoreFindSearchResultRecyclerViewAdapter.CellViewHolder target = this.target;
    // Throws on a second call, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gifUrlTagView = null;
    target.roundAngleImageView = null;
    target.cardView = null;
    target.gifImage = null;
    target.title = null;
    target.author = null;
    target.time = null;
    target.speratorLine = null;
  }
}
