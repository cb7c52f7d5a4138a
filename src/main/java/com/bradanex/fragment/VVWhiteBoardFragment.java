/*
 * Shows the whiteboard's current page as "label n/m" on a plain white text view, and refreshes it
 * whenever the room reports a new page index or page count. onAttach registers with the room
 * singleton before onCreateView builds the view, so the first showPage already has the room.
 * onDetach unregisters and drops the room. Path and orientation messages are accepted but change
 * nothing here.
 */
package com.bradanex.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradanex.vvroom.Bradanex;
import com.bradanex.vvroom.IVVListener;
import com.bradanex.vvroom.R;
import com.bradanex.vvroom.modles.VVDrawBoardIndex;
import com.bradanex.vvroom.modles.VVDrawBoardOri;
import com.bradanex.vvroom.modles.VVDrawBoardPages;
import com.bradanex.vvroom.modles.VVPathMsg;

/**
 * The room's whiteboard (canvas route): a white page with the board's page, kept in step with the
 * room's board messages.
 */
public class VVWhiteBoardFragment extends Fragment implements IVVListener.IVVDrawBoardListener {
    private Bradanex bradanex;
    private TextView tvPage;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        tvPage = new TextView(inflater.getContext());
        tvPage.setBackgroundColor(Color.WHITE);
        tvPage.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // Runs after onAttach has fetched the room object; if getInstance returned null, the view
        // stays blank.
        showPage();
        return tvPage;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        bradanex = Bradanex.getInstance();
        if (bradanex != null) {
            bradanex.addBradanexListener(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (bradanex != null) {
            bradanex.removeBradanexListener(this);
            // Dropping the reference makes any later showPage call do nothing.
            bradanex = null;
        }
    }

    private void showPage() {
        // Without the room or the view, that is before the view exists or after detach, this does
        // nothing.
        if (bradanex != null && tvPage != null) {
            // The board index counts from 0, so index 0 of 3 pages shows the label followed by
            // "1/3".
            tvPage.setText(getString(R.string.white_board) + " " + (bradanex.getDrawBoardSetting().getIndex() + 1)
                    + "/" + bradanex.getDrawBoardSetting().getPages());
        }
    }

    @Override
    public void onRecPathMessage(@NonNull VVPathMsg vvPathMsg) {
    }

    @Override
    public void onRecOriMessage(@NonNull VVDrawBoardOri vvDrawBoardOri) {
    }

    @Override
    public void onRecIndexMessage(@NonNull VVDrawBoardIndex vvDrawBoardIndex) {
        showPage();
    }

    @Override
    public void onRecPagesMessage(@NonNull VVDrawBoardPages vvDrawBoardPages) {
        showPage();
    }
}
