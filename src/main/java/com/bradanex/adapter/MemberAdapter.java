/*
 * Keeps the room's member list in step with peer events from Bradanex and shows it in a
 * RecyclerView. Snapshot, join, role and leave callbacks update the per-role buckets, mostly
 * through onNewPeerImpl. onMemberChanged then rebuilds the merged list, refreshes the view and
 * reports the count. Rows bind only from the merged list. When the local user is a teacher or
 * tutor, the row icons get click handlers that pass the row's TeacherMemberBean to
 * OnMembersListener. dispose detaches the adapter from Bradanex.
 */
package com.bradanex.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradanex.modles.TeacherMemberBean;
import com.bradanex.vvroom.IVVListener;
import com.bradanex.vvroom.MainActivity;
import com.bradanex.vvroom.R;
import com.bradanex.vvroom.Bradanex;
import com.bradanex.vvroom.modles.VVPeers;
import com.bradanex.vvroom.modles.VVUser;

import java.util.ArrayList;
import java.util.List;

import org.webrtc.Logging;

/**
 * Member list for the room. Members are kept in one bucket per role and merged into
 * slideVideoRenderPeerIdsMembers in the order teachers, tutors, students, visitors, with the local
 * peer moved to the top. The constructor registers this adapter as a Bradanex listener.
 */
public class MemberAdapter extends RecyclerView.Adapter implements IVVListener.IVVMembersListener {
    private List<TeacherMemberBean> slideVideoRenderPeerIdsTeachers = new ArrayList<>();
    private List<TeacherMemberBean> slideVideoRenderPeerIdsTutors = new ArrayList<>();
    private List<TeacherMemberBean> slideVideoRenderPeerIdsStudents = new ArrayList<>();
    private List<TeacherMemberBean> slideVideoRenderPeerIdsVisitors = new ArrayList<>();
    /**
     * The only list the RecyclerView reads. It is cleared and refilled on every onMemberChanged,
     * and getALLList hands out this same instance.
     */
    private List<TeacherMemberBean> slideVideoRenderPeerIdsMembers = new ArrayList<>();
    /**
     * isTeacher and isTutor describe the local user, not a row. They decide whether row icons get
     * click handlers and whether icon visibility is adjusted in bindView.
     */
    private boolean isTeacher = false;
    private boolean isTutor = false;
    private static final String TAG = MemberAdapter.class.getSimpleName();
    private Bradanex bradanex;
    private View item;
    /**
     * The local peer's id, used to pin the local row to the top and to hide the control icons on
     * it.
     */
    private String peerID;
    private OnMembersListener onMembersListener;

    /**
     * Registration happens here, so member callbacks can arrive before setOnMembersListener is
     * called. onMemberChanged tolerates a null listener.
     */
    public MemberAdapter(Bradanex bradanex, boolean isTeacher, boolean isTutor, String peerID) {
        this.isTutor = isTutor;
        this.isTeacher = isTeacher;
        this.bradanex = bradanex;
        this.peerID = peerID;
        bradanex.addBradanexListener(this);
    }

    public void dispose() {
        bradanex.removeBradanexListener(this);
        // bradanex is null after this, so dispose must run only once and no listener callback may
        // use bradanex afterwards.
        bradanex = null;
    }

    public void setOnMembersListener(OnMembersListener onMembersListener) {
        this.onMembersListener = onMembersListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_member, parent, false);
        return new ViewMemberHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewMemberHolder memberHolder = (ViewMemberHolder) holder;
        memberHolder.bindView(position);
    }

    @Override
    public int getItemCount() {
        return slideVideoRenderPeerIdsMembers.size();
    }

    /**
     * Handles the full peer list in one pass. Each peer is filed with type "0", which keeps its
     * audio and video flags as built, and the list is rebuilt once at the end instead of once per
     * peer.
     */
    @Override
    public void onCurrentPeers(VVPeers peers) {
        if (peers == null || peers.getPeers() == null) {
            return;
        }
        List<VVUser> peerList = peers.getPeers();
        for (VVUser user : peerList) {
            Log.e(TAG, "onCurrentPeers0: " + user.getDisplayName() + "=isRequestControlContent=" + user.isRequestControlContent() + "          isCanControlContent=" + user.isCanControlContent());
            onNewPeerImpl(user, "0");
        }
        onMemberChanged();
    }

    /**
     * Builds a fresh TeacherMemberBean from the user and files it in its role bucket without
     * refreshing the view, so callers must follow with onMemberChanged. A user with none of the
     * four roles is dropped. The type must be non-null: "1" marks a newly joined peer, and
     * anything else skips the audio and video reset.
     */
    public void onNewPeerImpl(VVUser user, String type) {
        if (user == null) {
            return;
        }
        TeacherMemberBean teacherMemberBean = new TeacherMemberBean(user);

        // A new peer gets audio and video unblocked unless it is the peer whose view MainActivity
        // holds as contentPeerViewId, which must be non-null here.
        if (type.equals("1") && !MainActivity.contentPeerViewId.equals(user.getPeerId())) {
            teacherMemberBean.setProhibitAudio(false);
            teacherMemberBean.setProhibitVideo(false);
        }
        if (user.isCanControlContent()) {
            teacherMemberBean.setAuthorization(true);
        } else {
            teacherMemberBean.setAuthorization(false);
        }

        if (user.isRequestControlContent()) {
            teacherMemberBean.setRaiseHands(true);
        } else {
            teacherMemberBean.setRaiseHands(false);
        }
        List<TeacherMemberBean> listMembers;
        if (user.isTeacher()) {
            listMembers = slideVideoRenderPeerIdsTeachers;
        } else if (user.isTutor()) {
            // Tutors and visitors always start with audio prohibited, and this runs after the type
            // "1" reset, so it wins over it.
            teacherMemberBean.setProhibitAudio(true);
            listMembers = slideVideoRenderPeerIdsTutors;
        } else if (user.isStudent()) {
            listMembers = slideVideoRenderPeerIdsStudents;
        } else if (user.isVisitor()) {
            teacherMemberBean.setProhibitAudio(true);
            listMembers = slideVideoRenderPeerIdsVisitors;
        } else {
            return;
        }
        // Removing an equal entry before adding keeps a re-announced peer from being listed twice
        // and moves it to the end of its bucket. This uses TeacherMemberBean equality and looks
        // only in the target bucket.
        listMembers.remove(teacherMemberBean);
        listMembers.add(teacherMemberBean);
    }


    /**
     * Merges the buckets into the member list and then pins the local peer first. The count passed
     * to OnMemberCountChanged includes the local row.
     */
    public void onMemberChanged() {
        if (slideVideoRenderPeerIdsMembers == null) {
            slideVideoRenderPeerIdsMembers = new ArrayList<>();
        } else {
            slideVideoRenderPeerIdsMembers.clear();
        }
        for (TeacherMemberBean teacherMemberBean : slideVideoRenderPeerIdsStudents) {
            Log.e(TAG, "onCurrentPeers2: " + teacherMemberBean.getDisplayName() + "=isProhibitVideo=" + teacherMemberBean.isProhibitVideo() + "   =isProhibitAudio=" + teacherMemberBean.isProhibitAudio());
        }
        slideVideoRenderPeerIdsMembers.addAll(slideVideoRenderPeerIdsTeachers);
        slideVideoRenderPeerIdsMembers.addAll(slideVideoRenderPeerIdsTutors);
        slideVideoRenderPeerIdsMembers.addAll(slideVideoRenderPeerIdsStudents);
        slideVideoRenderPeerIdsMembers.addAll(slideVideoRenderPeerIdsVisitors);
        for (TeacherMemberBean teacherMemberBean : slideVideoRenderPeerIdsMembers) {
            Log.e(TAG, "onCurrentPeers2: " + teacherMemberBean.getDisplayName() + "=isProhibitVideo=" + teacherMemberBean.isProhibitVideo() + "   =isProhibitAudio=" + teacherMemberBean.isProhibitAudio());
        }
        //找到自己
        for (int i = 0; i < slideVideoRenderPeerIdsMembers.size(); i++) {
            TeacherMemberBean teacherMemberBean = slideVideoRenderPeerIdsMembers.get(i);
            if (teacherMemberBean.getPeerId().equals(peerID)) {
                slideVideoRenderPeerIdsMembers.remove(teacherMemberBean);
                slideVideoRenderPeerIdsMembers.add(0, teacherMemberBean);
            }
        }
        notifyDataSetChanged();
        if (onMembersListener != null) {
            onMembersListener.OnMemberCountChanged(slideVideoRenderPeerIdsMembers.size());
        }
    }

    @Override
    public void onNewPeer(VVUser newPeer) {
        if (newPeer == null) {
            return;
        }
        // Type "1" marks a fresh join, so audio and video start unblocked unless the role rules
        // above override them.
        onNewPeerImpl(newPeer, "1");
        onMemberChanged();
    }

    @Override
    public void onRemovePeer(VVUser removedPeer) {
        // The removed peer's role is not consulted, so removal is tried on every bucket. The
        // rebuild runs even when nothing matched.
        slideVideoRenderPeerIdsTeachers.remove(removedPeer);
        slideVideoRenderPeerIdsTutors.remove(removedPeer);
        slideVideoRenderPeerIdsStudents.remove(removedPeer);
        slideVideoRenderPeerIdsVisitors.remove(removedPeer);

        onMemberChanged();
    }

    /**
     * Only students and visitors are searched, so a role change for a teacher or tutor is logged
     * and otherwise ignored.
     */
    @Override
    public void onRoleChanged(VVUser changedPeer) {
        if (changedPeer == null || TextUtils.isEmpty(changedPeer.getPeerId())) {
            return;
        }
        VVUser peer = null;
        int index = slideVideoRenderPeerIdsStudents.indexOf(changedPeer);
        if (index != -1) {
            // The stored entry is taken from the list, rather than changedPeer itself, so it keeps
            // the state the adapter already holds. Only its role is copied from changedPeer before
            // it is filed again.
            peer = slideVideoRenderPeerIdsStudents.get(index);
            slideVideoRenderPeerIdsStudents.remove(changedPeer);
        } else {
            index = slideVideoRenderPeerIdsVisitors.indexOf(changedPeer);
            if (index != -1) {
                peer = slideVideoRenderPeerIdsVisitors.get(index);
                slideVideoRenderPeerIdsVisitors.remove(changedPeer);
            }
        }
        if (peer != null) {
            Logging.d(TAG, "peer found in students or visitors, change");
            peer.setRole(changedPeer.getRole());
            // Re-filing puts the peer in the bucket of its new role. For example, a student made a
            // tutor leaves the students bucket and enters the tutors bucket with audio prohibited.
            onNewPeerImpl(peer, "0");
            onMemberChanged();
        } else {
            Logging.w(TAG, "peer not found in students or visitors");
        }
    }

    /**
     * Returns the live students bucket, not a copy. Changes made through it alter adapter state
     * without refreshing the view.
     */
    public List<TeacherMemberBean> getStudioList() {
        if (slideVideoRenderPeerIdsStudents == null) return new ArrayList<>();
        return slideVideoRenderPeerIdsStudents;
    }

    /**
     * Returns the live merged list. It is replaced in content on every onMemberChanged, so any
     * reference held by a caller changes with it.
     */
    public List<TeacherMemberBean> getALLList() {
        if (slideVideoRenderPeerIdsMembers == null) return new ArrayList<>();
        return slideVideoRenderPeerIdsMembers;
    }

    /**
     * Sets the power flag on every merged entry with this peer id but does not refresh the view,
     * so the caller must notify. The merged list holds the same objects as the buckets, so the
     * flag also shows through them.
     */
    public void updateList(String peerId, boolean bool) {
        if (slideVideoRenderPeerIdsMembers == null) return;
        for (TeacherMemberBean teacherMemberBean : slideVideoRenderPeerIdsMembers) {
            if (teacherMemberBean.getPeerId().equals(peerId)) {
                teacherMemberBean.setPower(bool);
            }
        }
    }

    /**
     * One row. vvUser is replaced on each bind, so the click handlers always act on the member
     * currently shown in this row.
     */
    private class ViewMemberHolder extends RecyclerView.ViewHolder {
        private TeacherMemberBean vvUser;
        private ImageView ivRole;
        private ImageView ivAudio;
        private ImageView ivVideo;
        private ImageView ivDetach;
        private ImageView ivPermission;
        private TextView tvDiaplayName;
        private ImageView ivHead;
        private ImageView ivBack;
        private View viewItem;

        public ViewMemberHolder(View itemView) {
            super(itemView);
            // Each holder overwrites the adapter-level item field with its own view.
            item = itemView.findViewById(R.id.member_item);
            viewItem = itemView.findViewById(R.id.member_lv_view);
            ivRole = itemView.findViewById(R.id.roleImage);
            ivAudio = itemView.findViewById(R.id.member_audio);
            ivDetach = itemView.findViewById(R.id.member_detach);
            ivPermission = itemView.findViewById(R.id.member_permission);
            tvDiaplayName = itemView.findViewById(R.id.displayName);
            ivHead = itemView.findViewById(R.id.member_head);
            ivBack = itemView.findViewById(R.id.member_back);
            ivVideo = itemView.findViewById(R.id.member_video);
            // Handlers are attached only for a teacher or tutor. For other users the icons show
            // state but do nothing when tapped.
            if (isTeacher || isTutor) {
                ivRole.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onMembersListener != null && vvUser != null) {
                            onMembersListener.OnMemberItemClicked(vvUser);
                        }
                    }
                });

                ivAudio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onMembersListener != null && vvUser != null) {
                            onMembersListener.OnMemberAudio(vvUser);
                        }
                    }
                });

                ivVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onMembersListener != null && vvUser != null) {
                            onMembersListener.OnMemberVideo(vvUser);
                        }
                    }
                });

                ivPermission.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onMembersListener != null && vvUser != null) {
                            // The current authorization is passed along so the receiver can decide
                            // whether to grant or revoke.
                            onMembersListener.OnMemberPermission(vvUser, vvUser.isAuthorization());
                        }
                    }
                });

                ivDetach.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onMembersListener != null && vvUser != null) {
                            onMembersListener.OnMemberDetach(vvUser);
                        }
                    }
                });
                viewItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onMembersListener.OnMemberBack(vvUser);
                    }
                });
            }
        }

        /**
         * Reads the merged list at this position, so the position must come from the current
         * getItemCount.
         */
        public void bindView(int position) {
            vvUser = slideVideoRenderPeerIdsMembers.get(position);
            Log.e(TAG, "bindView:video== " + vvUser.isProhibitVideo() + "---audio=" + vvUser.isProhibitAudio());
            if (isTeacher || isTutor) {

                if (!vvUser.isStudent() && !isTeacher && !isTutor) {
                    ivVideo.setVisibility(View.GONE);
                    ivAudio.setVisibility(View.GONE);
                } else {
                    ivAudio.setVisibility(View.VISIBLE);
                    ivVideo.setVisibility(View.VISIBLE);
                }

                // The local row and teacher or tutor rows hide the raise-hand, permission and
                // detach icons. Only student and visitor rows show them to a controlling user.
                if (vvUser.getPeerId().equals(peerID) || vvUser.isTutor() || vvUser.isTeacher()) {
                    ivHead.setVisibility(View.GONE);
                    ivPermission.setVisibility(View.GONE);
                    ivDetach.setVisibility(View.GONE);
                } else {
                    ivHead.setVisibility(View.VISIBLE);
                    ivPermission.setVisibility(View.VISIBLE);
                    ivDetach.setVisibility(View.VISIBLE);
                }

            }

            // Icon images reflect the member's flags for every viewer, whether or not the icons
            // are clickable.
            if (vvUser.isProhibitAudio()) {
                ivAudio.setImageResource(R.mipmap.ic_phone_recording);
            } else {
                ivAudio.setImageResource(R.mipmap.ic_phone_enable);
            }
            if (vvUser.isProhibitVideo()) {
                ivVideo.setImageResource(R.mipmap.ic_camera_captuering);
            } else {
                ivVideo.setImageResource(R.mipmap.ic_camera_enable);
            }
            if (vvUser.isAuthorization()) {
                ivPermission.setImageResource(R.mipmap.ic_control_auth_checked);
            } else {
                ivPermission.setImageResource(R.mipmap.ic_control_auth_normal);
            }
            if (vvUser.isRaiseHands()) {
                ivHead.setImageResource(R.mipmap.ic_request_control_checked);
            } else {
                ivHead.setImageResource(R.mipmap.ic_request_control_normal);
            }
            if (vvUser.isTeacher()) {
                ivRole.setImageResource(R.drawable.ic_member_teacher);
            } else if (vvUser.isTutor()) {
                ivRole.setImageResource(R.drawable.ic_member_tutor);
            } else if (vvUser.isStudent()) {
                ivRole.setImageResource(R.drawable.ic_member_student);
            } else if (vvUser.isVisitor()) {
                ivRole.setImageResource(R.drawable.ic_member_visitor);
            }
            tvDiaplayName.setText(vvUser.getDisplayName());
        }
    }


    /**
     * Every callback except OnMemberCountChanged fires from a row tap and gets that row's bean.
     * OnMemberCountChanged fires after each rebuild with the merged size.
     */
    public interface OnMembersListener {

        void OnMemberItemClicked(TeacherMemberBean peerBean);

        void OnMemberAudio(TeacherMemberBean peerBean);

        void OnMemberBack(TeacherMemberBean peerBean);

        void OnMemberVideo(TeacherMemberBean peerBean);

        void OnMemberPermission(TeacherMemberBean peerBean, boolean operation);

        void OnMemberDetach(TeacherMemberBean peerBean);

        void OnMemberCountChanged(int count);

    }
}
