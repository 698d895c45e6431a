/*
 * Wires LiveDetailTopView's package-visible view fields to the views in its layout. The
 * constructor finds each view by id in the source view, checks it against the field's type and
 * assigns it; unbind sets those same fields back to null. With one argument, the target view is
 * also the source, so ids are looked up in its own inflated children. Unbind works once, because
 * the target reference is cleared on the first call.
 */
package com.ixtalor.qingkcloud.mvc.livevideo.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;

import pl.droidsonroids.gif.GifImageView;

public class LiveDetailTopView_ViewBinding implements Unbinder {
    private LiveDetailTopView target;

    public LiveDetailTopView_ViewBinding(LiveDetailTopView target) {
        // The target serves as both owner and the view searched for ids.
        this(target, target);
    }

    public LiveDetailTopView_ViewBinding(LiveDetailTopView target, View source) {
        this.target = target;


        // A view that is absent or of another type makes the lookup fail, and the quoted field
        // description identifies which field in that error.
        target.liveVideoXiaLaButton = Utils.findRequiredViewAsType(source, R.id.liveVideo_xiaLaButton, "field 'liveVideoXiaLaButton'", ImageView.class);
        target.liveTitle = Utils.findRequiredViewAsType(source, R.id.liveTitle, "field 'liveTitle'", TextView.class);
        target.livePlayCount = Utils.findRequiredViewAsType(source, R.id.live_playCount, "field 'livePlayCount'", TextView.class);
        target.jumpToComment = Utils.findRequiredViewAsType(source, R.id.liveVideo_jumpComment, "field 'jumpToComment'", RelativeLayout.class);
        target.detailCollection = Utils.findRequiredViewAsType(source, R.id.liveDetail_topCollection, "field 'detailCollection'", ImageView.class);
        target.shareAndCollectPart = Utils.findRequiredViewAsType(source, R.id.liveVideoDetail_shareAndCollect, "field 'shareAndCollectPart'", LinearLayout.class);
        target.programBroadcatTitle = Utils.findRequiredViewAsType(source, R.id.program_broadcatTitle, "field 'programBroadcatTitle'", TextView.class);
        target.liveVideoMoreProgramButtom = Utils.findRequiredViewAsType(source, R.id.liveVideo_moreProgramButtom, "field 'liveVideoMoreProgramButtom'", ImageView.class);
        target.desTextView = Utils.findRequiredViewAsType(source, R.id.liveVideo_desTextView, "field 'desTextView'", TextView.class);
        target.recentProgram = Utils.findRequiredViewAsType(source, R.id.liveVideo_recentProgram, "field 'recentProgram'", LinearLayout.class);
        target.liveVideoMoreButton = Utils.findRequiredViewAsType(source, R.id.liveVideo_moreButton, "field 'liveVideoMoreButton'", TextView.class);
        // The id and the field name differ here, so renaming either one must keep this mapping.
        target.noRecentProgram = Utils.findRequiredViewAsType(source, R.id.liveVideoBroadcastEmpty, "field 'noRecentProgram'", RelativeLayout.class);
        target.topPart = Utils.findRequiredViewAsType(source, R.id.topPart, "field 'topPart'", LinearLayout.class);
        target.singleAdImgView = Utils.findRequiredViewAsType(source, R.id.singleAd_imgView, "field 'singleAdImgView'", GifImageView.class);
    }

    @Override
    public void unbind() {
        LiveDetailTopView target = this.target;
        // A second unbind ends here, since the target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so the object no longer holds the view.
        this.target = null;


        target.liveVideoXiaLaButton = null;
        target.liveTitle = null;
        target.livePlayCount = null;
        target.jumpToComment = null;
        target.detailCollection = null;
        target.shareAndCollectPart = null;
        target.programBroadcatTitle = null;
        target.liveVideoMoreProgramButtom = null;
        target.desTextView = null;
        target.recentProgram = null;
        target.liveVideoMoreButton = null;
        target.noRecentProgram = null;
        target.topPart = null;
        target.singleAdImgView = null;
    }
}
