// Stand-in for the video room's server as the native room client (libvvroom_peerconnection_jni) sees it: rooms
// in memory, keyed by server host and room key, with their past sessions. A client's requests become the callbacks
// the native side makes on the Java client objects of the room's members, called by method name as JNI does. No
// media flows: tracks are bare handles.
package vvroomstub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

public final class Room {
    /** The host the platform server's room login hands out. */
    public static final String HOST = "rooms.vvroom.example";
    public static final int PORT = 3443;

    private static final Map<String, Room> ROOMS = new ConcurrentHashMap<>();
    /** Past sessions of each room, newest first: from its first member joining to its last leaving. */
    private static final Map<String, List<Map<String, Object>>> HISTORY = new ConcurrentHashMap<>();
    private static final Map<Long, Client> CLIENTS = new ConcurrentHashMap<>();
    private static final AtomicLong HANDLES = new AtomicLong(1);

    private final String key;
    private final List<Client> members = new CopyOnWriteArrayList<>();
    private final long openedAt = now();
    private final List<Map<String, Object>> visits = new CopyOnWriteArrayList<>();
    private boolean started;
    private long startTime;
    private String route;
    private boolean audiostatus = true;
    private boolean videostatus = true;
    private final Map<String, List<String>> boards = new LinkedHashMap<>();
    private final JSONObject drawBoard = new JSONObject();
    private final Map<String, JSONObject> ppts = new LinkedHashMap<>();
    private JSONObject videoState;

    private Room(String key) {
        this.key = key;
        drawBoard.put("index", 0);
        drawBoard.put("pages", 1);
        drawBoard.put("orientations", new JSONObject());
    }

    /** A new native handle: room clients, sources and tracks. */
    public static long nextHandle() {
        return HANDLES.getAndIncrement();
    }

    public static long create(String roomKey, String peerName, String displayName, String role, String userToken,
                              Object callBack) {
        Client c = new Client(nextHandle(), roomKey, peerName, displayName, role, userToken, callBack);
        CLIENTS.put(c.handle, c);
        return c.handle;
    }

    public static Client client(long handle) {
        return CLIENTS.get(handle);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** The room's past sessions, newest first: started_at, ended_at and each member's visit (seconds). */
    public static List<Map<String, Object>> history(String host, String roomKey) {
        List<Map<String, Object>> h = HISTORY.get(host + "/" + roomKey);
        return h == null ? new ArrayList<Map<String, Object>>() : new ArrayList<>(h);
    }

    /** The members now in the room, as the room's user list shows them. */
    public static List<Map<String, Object>> members(String host, String roomKey) {
        List<Map<String, Object>> out = new ArrayList<>();
        Room room = ROOMS.get(host + "/" + roomKey);
        if (room != null) {
            for (Client c : room.members) {
                Map<String, Object> user = new LinkedHashMap<>(c.member());
                user.put("requestRoleChange", c.requestRoleChange);
                out.add(user);
            }
        }
        return out;
    }

    private void toOthers(Client from, String method, Object... args) {
        for (Client c : members) {
            if (c != from) {
                c.call(method, args);
            }
        }
    }

    private void toAll(String method, Object... args) {
        toOthers(null, method, args);
    }

    private Client find(String peerName) {
        for (Client c : members) {
            if (c.peerName.equals(peerName)) {
                return c;
            }
        }
        return null;
    }

    private String peersJson() {
        JSONArray peers = new JSONArray();
        for (Client c : members) {
            JSONObject user = new JSONObject(c.member());
            user.put("peerId", user.remove("peerName"));
            peers.add(user);
        }
        JSONObject out = new JSONObject();
        out.put("peers", peers);
        return out.toJSONString();
    }

    private String classTimes() {
        JSONObject times = new JSONObject();
        times.put("start_time", startTime);
        times.put("duration_on_server", System.currentTimeMillis() - startTime);
        return times.toJSONString();
    }

    private synchronized String roomData() {
        JSONObject data = new JSONObject();
        data.put("audiostatus", audiostatus);
        data.put("videostatus", videostatus);
        data.put("route", route);
        List<String> history = new ArrayList<>();
        for (List<String> paths : boards.values()) {
            history.addAll(paths);
        }
        data.put("drawBoardHistory", history);
        data.put("drawBoard", drawBoard);
        data.put("videoState", videoState);
        data.put("pptStates", new ArrayList<>(ppts.values()));
        return data.toJSONString();
    }

    private synchronized void savePath(String holderJson) {
        JSONObject path = JSON.parseObject(holderJson).getJSONObject("paths");
        String board = path.getString("drawBoardId");
        if (!boards.containsKey(board)) {
            boards.put(board, new ArrayList<String>());
        }
        if (path.getIntValue("actiontype") == 1) {
            boards.get(board).clear();
        } else {
            boards.get(board).add(path.toJSONString());
        }
    }

    private void startClass() {
        started = true;
        startTime = System.currentTimeMillis();
        for (Client c : members) {
            c.call("onClassStart", peersJson(), classTimes());
        }
        for (Client c : members) {
            c.startMedia();
        }
    }

    private void endClass() {
        started = false;
        for (Client c : members) {
            c.media = false;
            c.sending = false;
            c.call("onClassOver");
            c.device("closeCamera");
        }
    }

    /** One room client: the Java client object it calls back and what the room knows of it. */
    public static final class Client {
        private static final ExecutorService DEVICES = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "vvroom-device");
            t.setDaemon(true);
            return t;
        });

        private static final long ROUND_TRIP_MS = 100;

        final long handle;
        final String roomKey;
        final String peerName;
        final String displayName;
        final Object callBack;
        final Set<String> mediaRoles = new HashSet<>(Arrays.asList("teacher", "tutor", "student"));
        String role;
        int sdkType;
        volatile boolean camera;
        volatile boolean media;
        /** Its tracks are up and the other members sending media have them. */
        volatile boolean sending;
        boolean canControlContent;
        boolean requestControlContent;
        boolean requestRoleChange;
        volatile Room room;
        Map<String, Object> visit;

        Client(long handle, String roomKey, String peerName, String displayName, String role, String userToken,
               Object callBack) {
            this.handle = handle;
            this.roomKey = roomKey;
            this.peerName = peerName;
            this.displayName = displayName;
            this.role = role;
            this.camera = !"audio".equals(userToken);
            this.callBack = callBack;
        }

        Map<String, Object> member() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("peerName", peerName);
            m.put("displayName", displayName);
            m.put("role", role);
            m.put("canControlContent", canControlContent);
            m.put("requestControlContent", requestControlContent);
            return m;
        }

        private String memberJson() {
            return JSON.toJSONString(member());
        }

        /** Calls a method of the Java client by name, as the native side does. */
        Object call(String method, Object... args) {
            // The callback is matched by name and argument count only, taking the first such
            // method, whereas JNI looks a method up by its name and full type signature.
            for (Method m : callBack.getClass().getMethods()) {
                if (m.getName().equals(method) && m.getParameterTypes().length == args.length) {
                    try {
                        return m.invoke(callBack, args);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    } catch (InvocationTargetException e) {
                        // A callback's exception reaches the caller here, wrapped, whereas a Java
                        // exception thrown into a JNI call stays pending for the native code to
                        // check.
                        throw new IllegalStateException(e.getCause());
                    }
                }
            }
            throw new IllegalArgumentException("no callback " + method);
        }

        /**
         * Camera and track calls wait for the client's main thread, so like the native side they run on a
         * thread of their own.
         */
        private void device(String method) {
            DEVICES.execute(() -> call(method));
        }

        public void addRole(String mediaRole) {
            mediaRoles.add(mediaRole);
        }

        public void setSdkType(int type) {
            sdkType = type;
        }

        public void setRole(String newRole) {
            if (newRole.equals(role)) {
                return;
            }
            role = newRole;
            if (room != null) {
                room.toOthers(this, "onMemberRoleChanged", memberJson());
            }
        }

        public void connect(String host) {
            if (host == null || host.isEmpty()) {
                call("onConnectFail");
                return;
            }
            Room r = ROOMS.computeIfAbsent(host + "/" + roomKey, Room::new);
            if ("teacher".equals(role)) {
                for (Client c : r.members) {
                    if ("teacher".equals(c.role)) {
                        call("onRejectedDuplicationTeacher");
                        return;
                    }
                }
            }
            room = r;
            r.members.add(this);
            visit = new LinkedHashMap<>();
            visit.put("membername", displayName);
            visit.put("joined_at", now());
            r.visits.add(visit);
            call("onConnected");
            JSONArray peers = new JSONArray();
            for (Client c : r.members) {
                peers.add(c.member());
            }
            call("onProtooPeers", peers.toJSONString());
            r.toOthers(this, "onNewProtooPeer", memberJson());
            if (r.started) {
                call("onClassStart", r.peersJson(), r.classTimes());
            }
            if (r.started || sdkType == 0) {
                startMedia();
            }
        }

        /** Leaves the room; the client stays for a later connect. */
        public void disconnect() {
            Room r = room;
            if (r == null) {
                return;
            }
            room = null;
            r.members.remove(this);
            visit.put("left_at", now());
            media = false;
            if (sending) {
                sending = false;
                if (camera) {
                    r.toOthers(this, "onConsumerClosed", peerName, "video", "webcam");
                }
                r.toOthers(this, "onConsumerClosed", peerName, "audio", "mic");
                r.toOthers(this, "onMediaPeerClose", peerName);
            }
            r.toOthers(this, "onRemoveProtooPeer", memberJson());
            if (r.members.isEmpty()) {
                ROOMS.remove(r.key);
                Map<String, Object> session = new LinkedHashMap<>();
                session.put("started_at", r.openedAt);
                session.put("ended_at", now());
                session.put("members", new ArrayList<>(r.visits));
                HISTORY.computeIfAbsent(r.key, k -> new CopyOnWriteArrayList<>()).add(0, session);
            }
        }

        public void free() {
            disconnect();
            CLIENTS.remove(handle);
        }

        /**
         * The client's own camera and microphone come up, then it and the members already sending media see
         * each other's tracks.
         */
        void startMedia() {
            if (media || !mediaRoles.contains(role)) {
                return;
            }
            media = true;
            DEVICES.execute(() -> {
                if (camera) {
                    localVideo();
                }
                call("createAndroidLocalAudioTrack", "audio");
                Room r = room;
                if (r == null) {
                    return;
                }
                List<Client> peers = new ArrayList<>();
                synchronized (r) {
                    sending = true;
                    for (Client c : r.members) {
                        if (c != this && c.sending) {
                            peers.add(c);
                        }
                    }
                }
                for (Client c : peers) {
                    c.call("onNewMediaPeer", peerName, displayName, role);
                    call("onNewMediaPeer", c.peerName, c.displayName, c.role);
                    if (camera) {
                        c.remoteVideo(this);
                    }
                    if (c.camera) {
                        remoteVideo(c);
                    }
                }
            });
        }

        private void localVideo() {
            if ((Boolean) call("openCamera")) {
                call("onAddLocalVideoTrack", call("createAndroidLocalVideoTrack", "video"));
            }
        }

        private void remoteVideo(Client from) {
            call("onAddRemoteVideoTrack", nextHandle(), from.peerName, from.displayName, from.role, "webcam");
        }

        public void setCamera(boolean on) {
            Room r = room;
            if (r == null || !sending) {
                camera = on;
                return;
            }
            if (on == camera) {
                return;
            }
            if (on) {
                DEVICES.execute(() -> {
                    if (room != r) {
                        return;
                    }
                    localVideo();
                    camera = true;
                    for (Client c : r.members) {
                        if (c != this && c.sending) {
                            c.remoteVideo(this);
                        }
                    }
                });
            } else {
                camera = false;
                device("closeCamera");
                r.toOthers(this, "onConsumerClosed", peerName, "video", "webcam");
            }
        }

        public void setAudio(boolean on) {
            if (room != null && sending) {
                room.toOthers(this, on ? "onConsumerResume" : "onConsumerPaused", peerName, "audio");
            }
        }

        /** A request of the room protocol (start-room, leave-room, file broadcasts). */
        public void send(String message, String requestId) {
            if (room == null) {
                return;
            }
            switch (requestId) {
                case "start-room":
                    room.startClass();
                    break;
                case "leave-room":
                    room.endClass();
                    break;
                case "send-broadcast-add-file-message":
                    room.toOthers(this, "onRecFileAddMessage", message);
                    break;
                case "send-broadcast-delete-file-message":
                    room.toOthers(this, "onRecFileRemoveMessage", message);
                    break;
                default:
                    throw new IllegalArgumentException("unknown request " + requestId);
            }
        }

        /** A message the room passes on to the other members as it is. */
        public void relay(String method, String message) {
            if (room != null) {
                room.toOthers(this, method, message);
            }
        }

        public void sendRoute(String routeJson) {
            if (room != null) {
                room.route = JSON.parseObject(routeJson).getString("url");
                relay("onRecRouteMessage", routeJson);
            }
        }

        public void sendPath(String holderJson) {
            if (room != null) {
                room.savePath(holderJson);
                relay("onRecPathMessage", holderJson);
            }
        }

        /** Board pages, board index and page orientation: kept as the room's board setting. */
        public void sendBoard(String method, String json) {
            if (room == null) {
                return;
            }
            JSONObject msg = JSON.parseObject(json);
            synchronized (room) {
                if (msg.containsKey("pages")) {
                    room.drawBoard.put("pages", msg.getIntValue("pages"));
                } else if (msg.containsKey("index")) {
                    room.drawBoard.put("index", msg.getIntValue("index"));
                } else {
                    room.drawBoard.getJSONObject("orientations").put(msg.getString("id"), msg.getString("ori"));
                }
            }
            relay(method, json);
        }

        public void sendPPT(String pageJson) {
            if (room != null) {
                JSONObject page = JSON.parseObject(pageJson);
                synchronized (room) {
                    room.ppts.put(page.getString("id"), page);
                }
                relay("onRecPPTMessage", pageJson);
            }
        }

        public void sendVideo(String playJson) {
            if (room != null) {
                room.videoState = JSON.parseObject(playJson);
                relay("onRecVideoMessage", playJson);
            }
        }

        public void roomAudioMute(String audioJson) {
            if (room != null) {
                room.audiostatus = JSON.parseObject(audioJson).getBooleanValue("allAudioMute");
                relay("onRoomAudioMute", audioJson);
            }
        }

        public void roomVideoDisable(String videoJson) {
            if (room != null) {
                room.videostatus = JSON.parseObject(videoJson).getBooleanValue("allVideoDisabled");
                relay("onRoomVideoDisable", videoJson);
            }
        }

        public void queryRoomData() {
            if (room != null) {
                call("onRoomData", room.roomData());
            }
        }

        /** A raised or lowered hand: every member hears of it, the sender too. */
        public void requestContentControl(String controlJson) {
            if (room != null) {
                requestControlContent = JSON.parseObject(controlJson).getBooleanValue("flag");
                room.toAll("onReqContentControlPermission", controlJson);
            }
        }

        /** A grant or withdrawal of content control for one member, told to every member. */
        public void grantContentControl(String controlJson) {
            JSONObject control = JSON.parseObject(controlJson);
            Client target = room == null ? null : room.find(control.getString("peerName"));
            if (target != null) {
                target.canControlContent = control.getBooleanValue("flag");
                room.toAll("onContentControlPermissionGrant", controlJson);
            }
        }

        public void requestRoleChange(String controlJson) {
            requestRoleChange = JSON.parseObject(controlJson).getBooleanValue("flag");
        }

        /** A member's new role, told to every member. */
        public void changeMemberRole(String memberJson) {
            Client target = room == null ? null : room.find(JSON.parseObject(memberJson).getString("peerName"));
            if (target != null) {
                target.role = JSON.parseObject(memberJson).getString("role");
                target.requestRoleChange = false;
                room.toAll("onMemberRoleChanged", target.memberJson());
            }
        }

        /** Opens or closes a member's camera or microphone ("video"/"audio") from the room. */
        public void modifyMemberTrack(String targetPeer, String kind, boolean enabled) {
            Client target = room == null ? null : room.find(targetPeer);
            if (target != null) {
                target.call("onReceiveTrackSilent", kind, enabled);
            }
        }

        /** Every member hears of the removal; the removed one leaves. */
        public void removeMember(String memberJson) {
            if (room != null) {
                room.toAll("onMemberKickedOff", memberJson);
            }
        }

        /** The pong comes back over the network a round trip later, after the ping call has returned. */
        public void ping() {
            DEVICES.execute(() -> {
                try {
                    Thread.sleep(ROUND_TRIP_MS);
                } catch (InterruptedException e) {
                    return;
                }
                call("onRecvPong");
            });
        }
    }
}
