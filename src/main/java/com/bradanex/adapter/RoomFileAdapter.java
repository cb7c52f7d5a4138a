/*
 * Lists room files in a RecyclerView behind two fixed extra rows. Position 0 is a whiteboard entry
 * and position 1 is an upload-courseware entry, both built in the constructor; list item i appears
 * at position i + 2. Tapping a row stores its position as selectedIndex, passes the row's RoomFile
 * to OnItemClickListener, and redraws so only that position gets the darker background. The file
 * list is held by reference, so changes the caller makes show once the adapter is notified.
 */
package com.bradanex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ksyun.player.now.model.RoomFile;
import com.bradanex.vvroom.R;

import java.util.List;

public class RoomFileAdapter extends RecyclerView.Adapter {
    private Context context;
    private RoomFile hackerWhiteBoardFile;
    private RoomFile hackerScreenShareFile;
    private RoomFile uploadCoursewareFile;
    private RoomFile doubleScreenFile;
    private RoomFile videoGroupP;
    private List<RoomFile> goodsDiaList;
    /**
     * A position, not a file; -1 means nothing is selected. Because it is a position, it stays on
     * that slot when the list under it changes.
     */
    private int selectedIndex = -1;

    private MemberAdapter memberAdapter;
    private OnItemClickListener onItemClickListener;

    /**
     * The context must be non-null, since it supplies the two extra rows' titles here and the
     * background colours at bind time.
     */
    public RoomFileAdapter(Context context, List<RoomFile> goodsDiaList, MemberAdapter memberAdapter) {
        this.context = context;
        hackerWhiteBoardFile = new RoomFile();
        hackerWhiteBoardFile.setHackerForWhiteBoard(true);
        hackerWhiteBoardFile.setTitle(context.getString(R.string.white_board));
        uploadCoursewareFile = new RoomFile();
        uploadCoursewareFile.setUploadCourseware(true);
        uploadCoursewareFile.setTitle(context.getString(R.string.room_upload));
        this.goodsDiaList = goodsDiaList;
        this.memberAdapter = memberAdapter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_room_file, parent, false);
        return new CloudFileItem(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RoomFile roomFile = null;
        // Example: with three files, position 3 shows goodsDiaList.get(1) and position 4 shows
        // goodsDiaList.get(2).
        if (position == 0) {
            roomFile = hackerWhiteBoardFile;
        } else if (position == 1) {
            roomFile = uploadCoursewareFile;
        } else {
//          第一个位置是白板文件，第二个位置是上传课件按钮，所有页面被后移动了，这里也需要后移动
            roomFile = goodsDiaList.get(position - 2);
        }
        CloudFileItem cItem = (CloudFileItem) holder;
        cItem.bindView(roomFile, position);
    }


    @Override
    public int getItemCount() {
        // Two rows are added for the fixed entries, so an empty list still shows the whiteboard
        // and upload rows.
        return goodsDiaList.size() + 2;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {

        void OnFileItemClicked(RoomFile roomFile);
    }

    public class CloudFileItem extends RecyclerView.ViewHolder {
        private View view;
        private ImageView vIconType;
        private TextView tvFileName;
        private RoomFile roomFile;

        public CloudFileItem(View itemView) {
            super(itemView);
            this.view = itemView;
            this.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position comes from the tag set in bindView, since the holder does not
                    // keep it otherwise. bindView sets the tag on every bind, so it is present
                    // before any tap.
                    selectedIndex = (int) v.getTag(R.id.id_position);
                    if (onItemClickListener != null && roomFile != null) {
                        onItemClickListener.OnFileItemClicked(roomFile);
                    }
                    // A full redraw lets the previously selected row return to the normal
                    // background.
                    notifyDataSetChanged();
                }
            });

            vIconType = itemView.findViewById(R.id.icon_file);
            tvFileName = itemView.findViewById(R.id.file_name);

        }

        public void bindView(RoomFile roomFile, int position) {
            this.roomFile = roomFile;
            view.setTag(R.id.id_position, position);
            tvFileName.setText(roomFile.getTitle());
            // The first matching check sets the icon. The two fixed rows and the screen-share and
            // double-screen flags are tested before any file type.
            if (roomFile.isHackerForWhiteBoard()) {
                vIconType.setImageResource(R.drawable.ic_source_whte_board);
            } else if (roomFile.isHackerForScreenShare()) {
                vIconType.setImageResource(R.drawable.ic_source_screen_share);
            } else if (roomFile.isDoubleScreenFile()) {
                vIconType.setImageResource(R.drawable.mian_l_p);
            } else if (roomFile.isUploadCourseware()) {
                vIconType.setImageResource(R.mipmap.ic_upload);
            } else if (roomFile.isPDF()) {
                vIconType.setImageResource(R.drawable.ic_source_icon_pdf);
            } else if (roomFile.isPPT() || roomFile.isHtmlPPT()) {
                vIconType.setImageResource(R.drawable.ic_source_icon_ppt);
            } else if (roomFile.isImage()) {
                vIconType.setImageResource(R.drawable.ic_source_icon_img);
            } else if (roomFile.isVideo()) {
                vIconType.setImageResource(R.drawable.ic_source_icon_video);
            } else if (roomFile.isDoc()) {
                vIconType.setImageResource(R.drawable.ic_source_icon_doc);
            } else {
                vIconType.setImageResource(R.drawable.ic_source_icon_other);
            }
            // The background is chosen on every bind, so recycled rows never keep a stale
            // highlight.
            if (position == selectedIndex) {
                view.setBackgroundColor(context.getResources().getColor(R.color.colorSecondaryDark));
            } else {
                view.setBackgroundColor(context.getResources().getColor(R.color.colorSecondary));
            }
        }
    }

}
