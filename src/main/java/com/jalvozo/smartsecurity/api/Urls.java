/*
 * Collects every HTTP endpoint string the app uses as public static final constants, with no
 * methods and no mutable state. One group of constants is built on BASE_URL, a plain-http server
 * whose paths are short servlet segments followed by serviceid, method or t query parameters.
 * Another group is built on NEW_BASE_URL with REST-style "/api/..." paths. The block at the top
 * spells out that same https origin in full literals instead of concatenating NEW_BASE_URL, so
 * editing NEW_BASE_URL does not move those constants. Java inlines these compile-time constants
 * into every class that reads them, so a changed value reaches callers only when those classes are
 * rebuilt too.
 */
package com.jalvozo.smartsecurity.api;

/**
 * Declares no constructor, so Java supplies a public no-argument one, but an instance would carry
 * no state; every member is a static constant read as Urls.NAME. Some constants are prefixes that
 * callers must finish. Values ending in "/" expect a path segment, such as START_TASK_CONTENT or
 * DEL_ANNEX. Values ending in "=" expect a query value, such as the "randomNum=" sign-in constants
 * and MEETING_HISTORY_DETAIL with "room_id=". KNOWLED_CHECK_GET_LIST ends in "&" and expects
 * further parameters. Several pairs hold identical strings, for example GO_TASK and START_TASK, or
 * EVENT_LIST_URL and NEW_ALARM_URL. For those pairs, the string alone never tells the two
 * operations apart.
 */
public class Urls {

    //******************************************新版新增接口******************************************
    //新的登录接口
    public static final String NEW_LOGIN_URL = "https://guard-platform.example/api/auth/jwt/token";
    //获取用户数据接口
    public static final String NEW_USER_DATA_URL = "https://guard-platform.example/api/admin/userinfo/userByAccount";
    //获取指令中心会话列表
    public static final String NEW_PROJECTLIST_URL = "https://guard-platform.example/api/command/ccmChatEasemobMember/getOrgProjects";
    //获取指定项目下的缓存人员列表
    public static final String NEW_CACHE_DATA_URL = "https://guard-platform.example/api/command/ccmChatEasemobMember/listMembers";
    //获取指定项目成员列表
    public static final String NEW_PROJECT_MEMBERSLIST_URL = "https://guard-platform.example/api/command/ccmChatEasemobMember/getProjectMembers";
    //获取指定群人员列表，除去owner
    public static final String NEW_GET_GROUPMEMBERS_NO_HAVE_OWNER_URL = "https://guard-platform.example/api/command/ccmChatEasemobMember/getChatMembers";
    //获取人员分页列表
    public static final String NEW_MEMBERSLIST_PAGE_URL = "https://guard-platform.example/api/command/ccmChatEasemobMember/getNickMembersPage";
    //登陆环信接口
    public static final String NEW_LOGIN_HX_URL = "https://guard-platform.example/api/command/ccmChatEasemobMember/getUserWhenRegster";
    //人员呼叫接口
    public static final String NEW_CALL_USER_URL = "https://guard-platform.example/api/command/ccmChatEasemobMember/jpush";
    //接听或拒绝接口
    public static final String NEW_CALL_ANSWER_OR_HANGUP_URL = "https://guard-platform.example/api/command/ccmChatEasemobMember/hangOnJpush";
    //获取群成员列表和群主账号id
    public static final String NEW_GROUP_GET_MEMBERS_AND_OWNER_URL = "https://guard-platform.example/api/command/ccmChatEasemobMember/getChatMembersAndOwner";
    //获取指令中心所有的群
    public static final String NEW_GET_HX_GROUPS_URL = "https://guard-platform.example/api/command/ccmChatEasemobGroup/getGroupNoFilter";
    //获取人员加入的所有群
    public static final String NEW_GET_MEMBER_JOIN_GROUPS_URL = "https://guard-platform.example/api/command/ccmChatEasemobGroup/getMyGroupFilterEase";
    //创建环信群
    public static final String NEW_CREATE_HX_GROUP_URL = "https://guard-platform.example/api/command/ccmChatEasemobGroup/createEaseGroup";
    //获取环信群详情
    public static final String NEW_GET_GROUP_DETAILS_URL = "https://guard-platform.example/api/command/ccmChatEasemobGroup/getOneGroupInfo";
    //修改群名称或群简介
    public static final String NEW_UPDATE_GROUP_NAMEORDESC_URL = "https://guard-platform.example/api/command/ccmChatEasemobGroup/updateGroupInfo";
    //从群删除成员
    public static final String NEW_GROUP_DEL_MEMBER_URL = "https://guard-platform.example/api/command/ccmChatEasemobGroup/groupDelMembers";
    //向群新增成员
    public static final String NEW_GROUP_ADD_MEMBER_URL = "https://guard-platform.example/api/command/ccmChatEasemobGroup/groupAddMembers";
    //删除群
    public static final String NEW_GROUP_DEL_GROUP_URL = "https://guard-platform.example/api/command/ccmChatEasemobGroup/deleteEaseGroup";
    //我的签到类型
    public static final String NEW_GET_SIGN_TYPE_URL = "https://guard-platform.example/api/oa/oaAdvancePostRecord/mySignWorkType";
    //我的签到 分页列表
    public static final String NEW_MY_SIGN_PAGE_URL = "https://guard-platform.example/api/oa/oaAdvanceSign/myPage";
    //我的岗位信息
    public static final String NEW_GET_MYPOST_URL = "https://guard-platform.example/api/oa/oaAdvanceSign/myPost";
    //调岗记录分页列表
    public static final String NEW_CHANGE_WORK_MYPAGE_URL = "https://guard-platform.example/api/oa/oaAdvancePostRecord/myPage";
    //检查是否可以调岗
    public static final String NEW_SIGN_CHANGE_WORK_URL = "https://guard-platform.example/api/oa/oaAdvancePostRecord/changeDaff";
    //进行留岗或者调岗操作
    public static final String NEW_CHANGE_WORK_URL = "https://guard-platform.example/api/oa/oaAdvancePostRecord/add";
    //"岗位轨迹"上报接口
    public static final String NEW_RECORD_ADD_URL = "https://guard-platform.example/api/oa/oaAdvanceRecord/add";
    //签退
    public static final String NEW_SIGN_OUT_URL = "https://guard-platform.example/api/oa/oaAdvanceSign/signOut";
    //上岗接口
    public static final String NEW_POST_SIGN_URL = "https://guard-platform.example/api/oa/oaAdvanceSign/sign";
    //掌上实训点进去显示的课程列表数据
    public static final String NEW_GET_COURSE_LIST_URL = "https://guard-platform.example/api/supervise/course/assignment";
    //掌上实训点进去显示的课程班级列表数据
    public static final String NEW_GET_CLASS_LIST_URL = "https://guard-platform.example/api/supervise/course/classProvision";
    //掌上实训点进去显示的班级详情列表数据
    public static final String NEW_GET_CLASS_DETAIL_URL = "https://guard-platform.example/api/supervise/course/class";
    //掌上实训点进去显示的学校列表数据
    public static final String NEW_GET_SCHOOL_LIST_URL = "https://guard-platform.example/api/supervise/course/school";
    //掌上实训点进去显示的可监控列表数据
    public static final String NEW_GET_CLASS_MONITOR_URL = "https://guard-platform.example/api/supervise/course/equipment";
    //提交督导评审内容接口
    public static final String NEW_SUPERVISORY_REVIEW_URL = "https://guard-platform.example/api/supervise/superviseFeedback/assignment";
    //获取实训培训时间列表
    public static final String NEW_GET_TRAINING_TIME_URL = "https://guard-platform.example/api/supervise/classProvision/feed/";
    //获取教练培训人员列表
    public static final String NEW_GET_TRAINING_PEOPLE_URL = "https://guard-platform.example/api/supervise/attendanceRecord/selectByClassId/";
    // 事件上报--事件上报
    public static final String NEW_EVENT_REPORT_URL = "https://guard-platform.example/api/command/ccmEventPer/upEvent";
    // 事件上报--获取事项分类
    public static final String NEW_EVENT_RANGE_URL = "https://guard-platform.example/api/command/ccmEventPer/projectType";
    // 事件上报--事件详情
    public static final String NEW_EVENT_DETAIL_URL = "https://guard-platform.example/api/command/ccmEventPer/eventDetail";
    // 事件上报--文件上传
    public static final String NEW_EVENT_UPLOAD_FILE_URL = "https://guard-platform.example/api/filemanage/attachmentManage/upload";
    // 事件上报--文件显示
    public static final String NEW_EVENT_SHOWFILE_URL = "https://guard-platform.example/api/filemanage/attachmentManage/register/download/";
    // 事件上报--字典数据
    public static final String NEW_PAGE_EVENT_DICTIONARY_URL = "https://guard-platform.example/api/admin/dict/findDictListAndSelectedInfo";
    // 事件上报--我的事件列表
    public static final String NEW_PAGE_EVENT_LIST_URL = "https://guard-platform.example/api/command/ccmEventPer/myEventPre";

    /**
     * Root of every old-style endpoint: plain http, an explicit port 8181 and the context path
     * "/safe", with no trailing slash. Every suffix concatenated onto it starts with "/", so the
     * result has exactly one separator. For example, BASE_URL + "/ccs?serviceid=X&method=Y" yields
     * ".../safe/ccs?serviceid=X&method=Y". Java rejects a forward reference to a static field by
     * simple name inside an initializer. Because of that, this line must stay above every constant
     * that concatenates it. Moving it further down would stop the class from compiling.
     */
    public static final String BASE_URL = "http://203.0.113.10:8181/safe";
    /**
     * Root of the REST-style endpoints: https with no port and no trailing slash. Every suffix
     * appended to it begins with "/api/". For example, TASK_GET_PROJECT resolves to this origin
     * followed by "/api/oa/taskCenter/executeList". Like BASE_URL, it has to be declared before
     * the constants that concatenate it. The literal constants above it repeat the same origin
     * text. Keeping both spellings in step is manual: nothing in the code ties the literals to
     * this field.
     */
    public static final String NEW_BASE_URL = "https://guard-platform.example";
    /**
     * A complete literal on a third host, port 9909, with path "/front/loginCheck". Unlike the two
     * base fields above it, no other constant in the class is built from it. Changing it therefore
     * affects only the code that reads STORE_LOGIN_URL directly.
     */
    public static final String STORE_LOGIN_URL = "http://203.0.113.56:9909/front/loginCheck";

    /***********************************task module begin***************************************************/
    //登录
    public static final String MCS_URL = BASE_URL + "/mcs";
    /**
     * Built in two steps: MCS_URL is BASE_URL + "/mcs", and this constant appends "?t=E891" to it.
     * MCS_URL carries no query of its own, so the "?" correctly opens the query string. Any
     * further parameter a caller adds has to start with "&". This line must come after MCS_URL for
     * the same forward-reference reason as the base fields.
     */
    public static final String LOGIN_URL = MCS_URL + "?t=E891";

    //指示下发
    public static final String LEAD_GET_LIST = BASE_URL + "/ccs?serviceid=ZhihuizhongxinService&method=findAppCommandCenter";
    /**
     * Shares its path and serviceid with LEAD_GET_LIST just above and differs only in the method
     * value. Most "/ccs" endpoints follow this shape: one serviceid reused across several
     * constants, with method naming the operation. Because the query is already open, callers that
     * add parameters must join them with "&".
     */
    public static final String LEAD_CONMMIT = BASE_URL + "/ccs?serviceid=ZhihuizhongxinService&method=refreshCommandCenter";

    //任务
    public static final String TASK_CENTER_GET_LIST = BASE_URL + "/ccs?serviceid=RenwuzhongxinService&method=findMissionList";

    // 任务中心获取项目菜单列表
    public static final String TASK_GET_PROJECT = NEW_BASE_URL + "/api/oa/taskCenter/executeList";
    // 任务中心获取任务列表
    public static final String GO_TASK = NEW_BASE_URL + "/api/oa/taskCenter/app/task";
    // 任务中心点击按钮时判断是否可以点击
    public static final String TASK_BUT_CHECKED = NEW_BASE_URL + "/api/oa/taskCenter/app/taskButton";
    // 任务中心获取任务详情
    public static final String START_TASK_CONTENT = NEW_BASE_URL + "/api/oa/taskCenter/task/";
    // 任务中心领用和退任
    public static final String START_TASK = NEW_BASE_URL + "/api/oa/taskCenter/app/task";
    // 任务中心获取未读任务数
    public static final String TASK_GET_RED_NUMBER = NEW_BASE_URL + "/api/oa/taskCenter/read";

    //检查代办人权限
    public static final String AGENCY_SEE_PRESON = NEW_BASE_URL + "/api/convenience/runTaskAccount/task";
    //我的代办
    public static final String AGENCY_GET_TASK = NEW_BASE_URL + "/api/convenience/runTaskAccount/app/task";
    //接单并修改代办人员状态
    public static final String AGENCY_EDIT_TASK_TYPE = NEW_BASE_URL + "/api/convenience/runTaskAccount/app/task";
    //修改代办人员状态并完成订单
    public static final String AGENCY_ORDER_EDIT_TYPE = NEW_BASE_URL + "/api/convenience/funOrderAccount/app/order";
    //获取订单消息
    public static final String AGENCY_GET_TASK_INFO = NEW_BASE_URL + "/api/convenience/runOrder/runOrder/order";
    //获取订单详情
    public static final String AGENCY_GET_TASK_DETAIL = NEW_BASE_URL + "/api/convenience/runOrder/runOrder/one";

    //待办事项
    public static final String NOT_POST_JOB_LIST = BASE_URL + "/ccs?serviceid=BaogangguanliService&method=getBaogangRef";
    /**
     * Uses the same serviceid as NOT_POST_JOB_LIST and differs only in the method value. It is a
     * finished query string, so extra parameters from a caller are appended with "&", never with a
     * second "?".
     */
    public static final String GET_CO_JOB_LIST = BASE_URL + "/ccs?serviceid=BaogangguanliService&method=getAppZuzhi";
    /**
     * Sits under the same heading as the two lines above but uses a different serviceid,
     * QiandaoService. The sign-in constants further down use that same service. Its method
     * "handover" is a separate value from the "handover1" in GET_QR_ID and the "handover3" in
     * SGIN_OUT. Each of those three constants therefore addresses a distinct method.
     */
    public static final String COMMIT_JOB_TALK = BASE_URL + "/ccs?serviceid=QiandaoService&method=handover";

    /***********************************task module end***************************************************/

    /***********************************请示报告***************************************************/
    //我的申请列表
    public static final String GET_OUT_PLEASE_LIST = NEW_BASE_URL + "/api/oa/reportApply/myApplys";
    //收到的申请列表
    public static final String GET_RECEIVED_PLEASE_LIST = NEW_BASE_URL + "/api/oa/reportApply/toMeApplys";
    //草稿列表
    public static final String GET_DRAFT_PLEASE_LIST = NEW_BASE_URL + "/api/oa/reportDraft/list";
    //申请详情
    public static final String PLEASE_APPLY_CONTENT = NEW_BASE_URL + "/api/oa/reportApply/apply/";
    //提交申请
    public static final String PLEASE_COMMIT = NEW_BASE_URL + "/api/oa/reportApply/add";
    //草稿更新
    public static final String PLEASE_DRAFT_SEND = NEW_BASE_URL + "/api/oa/reportDraft/update";
    //草稿详情
    public static final String PLEASE_GETDEAFT_INFO = NEW_BASE_URL + "/api/oa/reportDraft/view/";
    //审核处理
    public static final String PLEASE_HANDLE_RESULT = NEW_BASE_URL + "/api/oa/reportApplyInfo/verify";
    //未读报告列表
    public static final String PLEASE_REPORT_LIST = NEW_BASE_URL + "/api/oa/reportApplyInfo/noRead";
    //保存草稿
    public static final String PLEASE_SAVE_DRAFT = NEW_BASE_URL + "/api/oa/reportDraft/save";
    //选择审核人
    public static final String PLEASE_SELECT_REVIEW_PERSON = NEW_BASE_URL + "/api/oa/reportApply/verifyPagePerson";

    /***********************************notifaction module begin***************************************************/
    //获取临近最新的未读消息  首页公告展示
    public static final String NOTICE_ONE_UNREAD = BASE_URL + "/ccs?serviceid=MessagemailService&method=getNearestOneNoReadOMess";
    //公告列表
    public static final String NOTICE_GET_GENERAL_LIST = BASE_URL + "/lcs?serviceid=MessagemailService";
    /**
     * Has no method parameter, only the "/vcs" path and a serviceid. It pairs with
     * NOTICE_GET_GENERAL_LIST above, which uses "/lcs" with the same serviceid. The same
     * list/detail pairing of "/lcs" and "/vcs" appears for CommentService (GET_SUGGEST_LIST and
     * GET_SUGGEST_DETAIL) and for UserInfoBaseService (GET_PERSON and GET_PERSON_CONTENT).
     * Whatever else the request needs has to be appended by the caller with "&".
     */
    public static final String NOTICE_GET_GENERAL_CONTENT = BASE_URL + "/vcs?serviceid=MessagemailService";
    //统计消息的阅读状况
    public static final String NOTICE_MSG_RECEIPT = BASE_URL + "/ccs?serviceid=MessagemailService&method=loadAppRecer";
    //公告 发送通知人员
    public static final String NOTICE_GET_TREE = BASE_URL + "/ccs?serviceid=MessagemailService&method=getTree";
    //公告 发送
    public static final String NOTICE_SEND = BASE_URL + "/ecs?serviceid=MessagemailService&t=E894";
    //公告 保存草稿
    public static final String NOTICE_SEND_SAVE = BASE_URL + "/ecs?serviceid=MessagemailService&t=E895";
    // 判断是否有权限发布公告
    public static final String GET_NOTICE_PERMISSION = BASE_URL + "/ccs?serviceid=MessagemailService&method=isMyAuthoBySendMes";
    //    获取用户未读的公告消息个数
    public static final String GET_NOTICE_NUMBER = BASE_URL + "/ccs?serviceid=MessagemailService&method=countMesssageNoRead";
    /***********************************notification module end***************************************************/

    //******************************      邮件        *****************************************
    // 发送邮件  草稿箱加载
    public static final String EMAIL_DRAFTS = NEW_BASE_URL + "/api/oa/mail/app/drafts";
    //发送邮件  草稿箱加载数据
    public static final String EMAIL_SEND_RECIVER_CONTENT = NEW_BASE_URL + "/api/oa/mail/mailInfo/";
    //发送邮件  联系人查询
    public static final String EMAIL_RECIPIENT_GET = NEW_BASE_URL + "/api/oa/mail/findReceiverInfoByName";
    //发送邮件  群发
    public static final String EMAIL_RECIPIENT_GROUP = NEW_BASE_URL + "/api/oa/mailGroup/mailGroup";
    // 草稿箱删除
    public static final String EMAIL_SEND_DRAFT = NEW_BASE_URL + "/api/oa/mail/";
    // 草稿箱编辑
    public static final String EMAIL_DRAFT_SEND = NEW_BASE_URL + "/api/oa/mail/app/mail";
    // 发送邮件 发送
    public static final String EMAIL_SEND_MESSAGE = NEW_BASE_URL + "/api/oa/mail/app/outbox";
    // 获取邮件未读条数
    public static final String GET_EMAIL_NUMBER = NEW_BASE_URL + "/api/oa/mail/unreadMailCount";
    //获取邮件组
    public static final String EMAIL_GET_GROUP_PERSON = NEW_BASE_URL + "/api/oa/mailGroupAccount/mailGroupAccount/";
    // 删除群
    public static final String EMAIL_DEL_GROUP = NEW_BASE_URL + "/api/oa/mailGroup/mailGroup/";
    // 添加群
    public static final String EMAIL_NEW_GROUP = NEW_BASE_URL + "/api/oa/mailGroup/mailGroup";
    // 群改名
    public static final String EMAIL_GROUP_RENAME = NEW_BASE_URL + "/api/oa/mailGroup/mailGroup";
    // 删除群中人员
    public static final String EMAIL_DEL_GROUP_PERSON = NEW_BASE_URL + "/api/oa/mailGroupAccount/mailGroupAccount/";
    // 添加群中人员
    public static final String EMAIL_ADD_GROUP_PERSON = NEW_BASE_URL + "/api/oa/mailGroupAccount/mailGroupAccount";


    /***********************************map module begin***************************************************/
    //常用位置上传
    public static final String OFTEN_LOCTION = NEW_BASE_URL + "/api/position/positionLngLat/redisSave";
    /***********************************map module end***************************************************/

    /***********************************contact module begin***************************************************/

    //******************************用户信息*************************************//
    public static final String GET_USER_MSG = BASE_URL + "/ccs?serviceid=UserInfoBaseService&method=getUserTextnamebyAccountName";
    /**
     * A "/lcs" endpoint that, unlike NOTICE_GET_GENERAL_LIST or GET_SUGGEST_LIST, also fixes a
     * method value in its query. MY_ALARM_GET_LIST is the only other "/lcs" constant with a method
     * parameter. Any parameter a caller adds must start with "&".
     */
    public static final String GET_PERSON = BASE_URL + "/lcs?serviceid=UserInfoBaseService&method=loadUserinfo";
    /**
     * The "/vcs" counterpart of GET_PERSON above: the same serviceid, but no method parameter.
     * Every "/vcs" constant in this class gives only a serviceid.
     */
    public static final String GET_PERSON_CONTENT = BASE_URL + "/vcs?serviceid=UserInfoBaseService";
    //按类型获取人员信息
    public static final String GET_MEMBER_INFO_URL = NEW_BASE_URL + "/api/admin/center/getByType";

    //************************************获取一人多职*************************************//
    public static final String POST_GET = BASE_URL + "/ccs?serviceid=ZhiweiService&method=findAppRoleList";
    /**
     * A "/cmcs" endpoint carrying both a serviceid and a method. The other "/cmcs" constants give
     * only a serviceid: COMMIT_INSPECT_RESULT, STAGE_COMMIT, KNOWLEDGE_COMMIT and
     * ANSWER_TEST_SUBMIT. It is grouped under the one-person-many-posts heading but uses
     * UserInfoBaseService, not the ZhiweiService of POST_GET above it.
     */
    public static final String SET_PERSON = BASE_URL + "/cmcs?serviceid=UserInfoBaseService&method=updateStatus";

    //************************************设置职能角色*************************************//
    public static final String POST_CHECKD = BASE_URL + "/ccs?serviceid=ZhiweiService&method=findAppPersonRole";
    /**
     * Paired under one heading with POST_CHECKD, but the two use different services. POST_CHECKD
     * queries ZhiweiService, while this constant saves through UserInfoBaseService. The identifier
     * is spelled POST_COMIIT, and callers refer to that exact name. Renaming it means updating
     * every reference.
     */
    public static final String POST_COMIIT = BASE_URL + "/ccs?serviceid=UserInfoBaseService&method=saveUserPosition";

    //************************站点组委设置***************************//
    //获取管理站 委会的人员
    public static final String POST_GET_MANGER_PERSON = NEW_BASE_URL + "/api/admin/userinfo/app/userList";
    //获取岗位下的人员
    public static final String TIME_POST_GET_PERSON_LIST = NEW_BASE_URL + "/api/admin/post/app/getPostListByOrg";
    //获取管理者本人的当前岗位值班设置
    public static final String TIME_POST_SET_PERSON = NEW_BASE_URL + "/api/admin/post/app/postListByAccountId";
    //为相应的站点选择相应的岗位和值班人数的设置 （提交用户的岗位信息）
    public static final String TIME_POST_SET_COMMIT = NEW_BASE_URL + "/api/admin/post/app/updateUserPostRef";
    //获取管理站权限下 的所有站点
    public static final String TIME_POST_GET_MANGER = NEW_BASE_URL + "/api/admin/project/app/projectList";

    //根据账号获取用户信息
    public static final String GET_CODE_NUMBER = NEW_BASE_URL + "/api/visitant/visitorApply/visitorApply/findUserInfoByAccountId";
    //推送呼叫
    public static final String GET_ROOMID = BASE_URL + "/ccs?serviceid=appPushService&method=Jpush";
    /************************************contact module end*****************************************************/
    /*****************************************指挥监督***********************************************/
    //维护树 数据
    public static final String GET_ALL_COMPANY = BASE_URL + "/wps_nofilter?serviceid=UserInfoBaseService&method=loadOrgInfo";
    //联系人名单数据 任务树
    public static final String GET_ALL_PROJECT = BASE_URL + "/ccs?serviceid=AppZhihuidiaoduService&method=findColleagueByZhihui";
    //新增群组
    public static final String CREATE_GROUP = BASE_URL + "/ccs?serviceid=EasemobChatService&method=EasemobCreateChatgroups";
    //获取可加入的群的成员列表
    public static final String GET_ALL_GROUP_MEMBER = BASE_URL + "/ccs?serviceid=EasemobChatService&method=listEasemobGroupmembersAndOwner";
    //新的群添加成员
    public static final String ADD_GROUP_MEMBER = BASE_URL + "/ccs?serviceid=EasemobChatService&method=EasemobAddChatgroupsUser";
    //刚进入app时 查询所有可见群
    public static final String GET_ALL_GROUPS = BASE_URL + "/ccs?serviceid=EasemobChatService&method=listOneAccountGroupByThrid";
    //仅仅用来测试
    public static final String TEST_APP = BASE_URL + "/ccs?serviceid=EasemobChatService&method=listOneAccountofItemGroup";
    //缓存联系人名单
    public static final String CACHE_MEMBER_LIST = BASE_URL + "/ccs?serviceid=AppZhihuidiaoduService&method=findUserInfoForCache";
    //申请挂起
    public static final String APPLY_HANG = BASE_URL + "/ccs?serviceid=appPushService&method=changeChatgroup";
    //搜索联系人
    public static final String SEARCH_MEMBER_LIST = BASE_URL + "/ccs?serviceid=AppZhihuidiaoduService&method=selectUserByPage";
    //搜索项目列表
    public static final String SEARCH_PROJCT_LIST = BASE_URL + "/ccs?serviceid=AppZhihuidiaoduService&method=findProjectList";
    //退出环信
    public static final String EXIT_HX = BASE_URL + "/ccs?serviceid=EasemobChatService&method=EasemobDisconnect";
    //退出群
    public static final String CLIENT_EXIT = BASE_URL + "/ccs?serviceid=EasemobChatService&method=EasemobDelChatgroupsUser";
    //回看聊天记录
    public static final String CHAT_LOGS = BASE_URL + "/ccs?serviceid=ChatlogService&method=msgHistory";
    //指挥监督群组呼
    public static final String GROUP_TO_VIDEO = BASE_URL + "/ccs?serviceid=appPushService&method=appJPushGroup";
    //重新发起组呼
    public static final String GROUP_CALL_AGAIN = BASE_URL + "/ccs?serviceid=appPushService&method=appGroupCallAgain";
    //挂起组呼
    public static final String HANGUP_GROUP = BASE_URL + "/ccs?serviceid=appPushService&method=appGroupCallDown";
    //接起组呼
    public static final String HANGON_GROUP = BASE_URL + "/ccs?serviceid=appPushService&method=appGroupCallUp";
    //接起挂起组呼时群成员列表
    public static final String HANG_GROUP_MEMBERLIST = BASE_URL + "/ccs?serviceid=appPushService&method=listChatMemberStatus";
    //人员接听 挂起 状态改变
    public static final String HANG_ON_OR_UP = BASE_URL + "/ccs?serviceid=appPushService&method=hangOnJpush";
    /***********************************指挥监督end*********************************************/

    //按项目获取成员列表
    public static final String POSTID_GETMEMBERLIST = BASE_URL + "/ccs?serviceid=AppZhihuidiaoduService&method=getAppZhihuidiaoduUserByXiangmuId";

    /**********************************************视频会议************************************************/
    //**********************新创建多人视频会议*************************//
    public static final String CREATE_MEETING = NEW_BASE_URL + "/api/meeting/meetingClass/add";
    //**********************多人视频会议分页列表*************************//
    public static final String CREATE_MEETING_PAGE_LIST = NEW_BASE_URL + "/api/meeting/meetingClass/myPage";
    //**********************编辑多人视频会议*************************//
    public static final String EDIT_MEETING = NEW_BASE_URL + "/api/meeting/meetingClass/update/";
    //**********************多人视频会议历史记录列表*************************//
    public static final String MEETING_HISTORY = NEW_BASE_URL + "/api/meeting/bradaNex/history/";
    //**********************多人视频会议历史记录详情*************************//
    public static final String MEETING_HISTORY_DETAIL = NEW_BASE_URL + "/api/meeting/bradaNex/member/history?room_id=";
    /**********************************************视频会议end************************************************/

    /*********************************************文件管理**********************************************************/
    // 文件 附件上传
    public static final String UPLOAD_ANNEX = NEW_BASE_URL + "/api/filemanage/attachmentManage/register/upload";
    // 文件 附件下载
    public static final String DOWNLOAD_ANNEX = NEW_BASE_URL + "/api/filemanage/attachmentManage/register/download/";
    // 文件 获取附件列表
    public static final String GET_ANNEX_LIST = NEW_BASE_URL + "/api/filemanage/attachmentManage/getAttachments";
    // 文件 删除文件
    public static final String DEL_ANNEX = NEW_BASE_URL + "/api/filemanage/attachmentManage/";

    /*************************************************文件管理end*******************************************************/

    /******************************************主页巡逻相关********************************************************/
    //巡逻签到相关
    //登记签到记录
    public static final String SIGN_IN_JOB = BASE_URL + "/ccs?serviceid=QiandaoService&method=scheduling";
    //修改登记 类型
    public static final String SELECT_MORE_JOB = BASE_URL + "/ccs?serviceid=QiandaoService&method=queryPaiban";

    //巡更签到相关
    //巡更 查询巡检点
    public static final String FIND_INSPECT_RESULT = BASE_URL + "/ccs?serviceid=XungengjiluService&method=findXunChaDianInfo";
    // 上传巡检结果
    public static final String COMMIT_INSPECT_RESULT = BASE_URL + "/cmcs?serviceid=XungengjiluService";
    // 巡检记录
    public static final String GO_OUT_JOB_LOG = BASE_URL + "/ccs?serviceid=QiandaoService&method=findJJB";
    //******************************************主页巡更相关数据结束********************************************************/

    /******************************************** 登录注册页面相关接口**********************************/
    /*注册页面
     * */
    public static final String GET_YZM = BASE_URL + "/wps_nofilter?serviceid=UserInfoBaseService&method=getsmsCode";
    /**
     * Shares the "/wps_nofilter" path and UserInfoBaseService with GET_YZM above and with
     * COMMIT_REGIST_INFO below. This constant uses method "save" and COMMIT_REGIST_INFO uses
     * "update", so their strings differ only in that method value. GET_ALL_COMPANY is the only
     * other constant on this path.
     */
    public static final String REGIST = BASE_URL + "/wps_nofilter?serviceid=UserInfoBaseService&method=save";
    /**
     * Unlike the two registration constants just above, this one goes through the "/ccs" path
     * rather than "/wps_nofilter", though it uses the same UserInfoBaseService.
     */
    public static final String IS_NEW_PERSON = BASE_URL + "/ccs?serviceid=UserInfoBaseService&method=countNewUser";
    /*
     * 个人信息相关*/
    //更新头像
    public static final String UPDATE_HEAD_URL = NEW_BASE_URL + "/api/admin/userdata/editPhoto/";
    /***************************************登录页面相关结束*****************************************************/

/*******************************************用户个人信息相关****************************************************/
    //查询个人信息
    public static final String PERSONAL_INFO = BASE_URL + "/waps?serviceid=LoginService&method=gerenxinxi";
    //提交用户信息更改接口  使用注册校验的接口
    public static final String COMMIT_REGIST_INFO = BASE_URL + "/wps_nofilter?serviceid=UserInfoBaseService&method=update";
    //修改密码
    public static final String MODIFY_PWD = NEW_BASE_URL + "/api/admin/user/updatePassWord";

/*******************************************用户反馈****************************************************/
    //反馈列表加载
    public static final String GET_SUGGEST_LIST = BASE_URL + "/lcs?serviceid=CommentService";
    //反馈列表查看详情
    public static final String GET_SUGGEST_DETAIL = BASE_URL + "/vcs?serviceid=CommentService";
    //提提意见
    public static final String COMMIT_SUGGEST = BASE_URL + "/ecs?serviceid=CommentService&t=E894";

    /****************************************事件上报********************************************************/
    // 事件上报--获取事项分类
    public static final String EVENT_RANGE_URL = BASE_URL + "/ccs?serviceid=ShijianxinxiService&method=findShichuanxiangmu";
    // 事件上报上传
    public static final String UPLOAD_EVENT_PIC = BASE_URL + "/UpServerNew";
    //事件上报提交
    public static final String EVENT_SUBMIT_URL = BASE_URL + "/ccs?serviceid=ShijianxinxicaijiService&method=addOrUpdXinxi";
    //事件处理意见提交
    public static final String SEND_PROCESS_SUGGEST = BASE_URL + "/ccs?serviceid=ShijianxinxicaijiService&method=updatexinxi";
    //事件详情图片列表
    public static final String EVENT_DETAIL_PIC_URL = BASE_URL + "/lcs?serviceid=FilemanagerService";
    //事件列表
    public static final String EVENT_LIST_URL = BASE_URL + "/lcs?serviceid=ShijianxinxiWapService";
    //警情列表
    public static final String NEW_ALARM_URL = BASE_URL + "/lcs?serviceid=ShijianxinxiWapService";
    //事件上报--事件类型
    public static final String EVENT_TYPE_URL = BASE_URL + "/diccs";
    //事件上报（无需token）
    public static final String EVENT_REPORT_URL = NEW_BASE_URL + "/api/command/ccmEventPer/noToken/upEvent";

    /****************************************事件上报结束********************************************************/

    /******************************************站立签到*********************************************/
    //查询设备信息
    public static final String GET_HOST_LISTS = BASE_URL + "/ccs?serviceid=RoleshixiaoService&method=findDeviceInfo";
    //签退
    public static final String SIGN_OUT_URL = BASE_URL + "/ccs?serviceid=QiandaoService&method=qiantui";
    /******************************************站立签到结束*********************************************/

    /******************************************公安业务-开始*********************************************/
    //岗位上报
    public static final String POST_JOB = NEW_BASE_URL + "/api/oa/postAccountReport/report";
    //我的报警（公安业务）
    //--我的报警 获取事件列表
    public static final String MY_ALARM_GET_LIST = BASE_URL + "/lcs?serviceid=ShijianxinxiService&method=policeSituation";
    //--我的报警 事件详情获取
    public static final String MY_ALARM_GET_CONTENT = BASE_URL + "/ccs?serviceid=ShijianxinxiService&method=findFaceRecognitionEventInfo";
    // 监控业务
    //--公安三台
    //----获取设备列表
    public static final String MONITOR_GET_DEVICE = NEW_BASE_URL + "/api/device/equipmentInfo/app/hostList";
    //----获取设备详情
    public static final String MONITOR_GET_DEVICE_CONTENT = BASE_URL + "/ccs?serviceid=RoleshixiaoService&method=findEquipInfo";
    //----获取分组列表
    public static final String MONITOR_GET_DEVICE_GOURPLIST = NEW_BASE_URL + "/api/device/groupInfo/app/findGroupList";
    //----分组搜索设备
    public static final String MONITOR_GET_GROUP_DEVICE = NEW_BASE_URL + "/api/device/equipmentInfo/app/hostListByGroup";
    //----搜索框搜摄像头
    public static final String MONITOR_SEARCH_DEVICE = NEW_BASE_URL + "/api/device/equipmentInfo/app/equipBySearch";
    //----摄像头上岗选择分组
    public static final String MONITOR_ADD_GROUP_DEVICE = NEW_BASE_URL + "/api/device/groupInfo/app/insert";
    //----点位获取信息
    public static final String MONITOR_GET_PIONT_INFO = NEW_BASE_URL + "/api/device/equipmentInfo/app/equipmentInfo/";
    //----编辑点位列提交信息
    public static final String MONITOR_UP_GROUP_DEVICE = NEW_BASE_URL + "/api/device/groupInfo/app/update";
    //----编辑设备删除分组
    public static final String MONITOR_DELETE_GROUP = NEW_BASE_URL + "/api/device/groupInfo/app/delete/";
    //----获取主机信息
    public static final String MONITOR_GET_HOST_INFO = NEW_BASE_URL + "/api/device/equipmentInfo/app/hostInfo/";
    //----获取分组下的设备列表
    public static final String MONITOR_GET_PIONT_LIST = NEW_BASE_URL + "/api/device/equipmentInfo/app/equipListByGroup";
    //******************************************公安业务-结束*********************************************/

    //解绑设备
    public static final String UNTYING_EQUIPMENT = BASE_URL + "/ccs?serviceid=RenjiguanlianService&method=unbind";

/**********************************************站立签到相关******************************************************/
    //扫描上岗
    public static final String SCAN_URL = BASE_URL + "/ccs?serviceid=QiandaoService&method=saomiao";
    //本人 代签
    public static final String instead_sign = BASE_URL + "/ccs?serviceid=QiandaoService&method=scheduling2&randomNum=";
    //二维码
    public static final String GET_QR_ID = BASE_URL + "/ccs?serviceid=QiandaoService&method=handover1";
    //判断是否是队长或值班长
    public static final String isCaptain = BASE_URL + "/ccs?serviceid=UserInfoBaseService&method=findduizhang&randomNum=";
    // 本人签退 代签退
    public static final String COMMIT_SGIN_OUT = BASE_URL + "/ccs?serviceid=QiandaoService&method=qiantui2&randomNum=";
    //站立签到的记录数据
    public static final String SGIN_ANNAL = BASE_URL + "/ccs?serviceid=QiandaoService&method=findDZjilu&randomNum=";
    //站立签到获取人员列表
    public static final String SGIN_ANNAL_SELECT_PERSON = BASE_URL + "/ccs?serviceid=QiandaoService&method=findPsersonInfos&randomNum=";
    //选择班次
    public static final String SGIN_SELECT_POST = BASE_URL + "/ccs?serviceid=QiandaoService&method=queryPaiban2&randomNum=";
    //站立签到代签退
    public static final String SGIN_OUT = BASE_URL + "/ccs?serviceid=QiandaoService&method=handover3&randomNum=";
    //删除记录
    public static final String DELETE_SGIN_ANNAL= BASE_URL + "/ccs?serviceid=QiandaoService&method=delete&randomNum=";
    /*******************************************站立签到相关******************************************************/


/*******************************************问询对象*********************************************************/
    public static final String STAGE_GETLIST= BASE_URL + "/lcs?serviceid=WenxunjiluService";
    /**
     * Holds exactly the same string as STAEG_GET_TYPE, which is declared further down. Java
     * interns equal string constants, so the two even compare equal with ==. They are still
     * separate fields, though, and editing one leaves the other unchanged. Its neighbours use
     * different services: STAGE_GETLIST uses WenxunjiluService and STAGE_COMMIT uses
     * WenxunjieguoService.
     */
    public static final String LOOK_STAGE =  BASE_URL + "/vcs?serviceid=WenxunduixiangService";
    /**
     * A "/cmcs" endpoint with only a serviceid, matching the form of KNOWLEDGE_COMMIT and
     * ANSWER_TEST_SUBMIT. Any operation detail has to come from what the caller appends or sends.
     */
    public static final String STAGE_COMMIT = BASE_URL + "/cmcs?serviceid=WenxunjieguoService";


    /******************************************问询对象相关********************************************************/

/*****************************************业务考核开始********************************************************/
    //考核查看检查接口
    public static final String KNOWLED_CHECK_GET_LIST= BASE_URL + "/ccs?serviceid=KaoheinfoService&";
     //知识库查看下载列表
    public static final String KNOWLED_GET_LIST= BASE_URL + "/lcs?serviceid=ZhishikuService";
    //知识库上传下载记录接口s
    public static final String GET_KNOWLED_LOAD_LIST= BASE_URL + "/ccs?serviceid=ZhishikuService&method=getDownloaRecord";
    //知识库查看下载详情
    public static final String GET_KNOWLED_LOAD_CONTENT= BASE_URL + "/ccs?serviceid=ZhishikuService&method=getDownloaRecordInfo";
    //知识库下载添加记录
    public static final String KNOWLED_ADD_LOAD_ANNAL= BASE_URL + "/ccs?serviceid=ZhishikuService&method=doCreateDownloadRecord";
    //知识库讨论题数据
    public static final String SUBJECT_GROUP= BASE_URL + "/vcs?serviceid=TimuxinxiService";
    //数据字典,下拉列表加载
    public static final String KNOWLEDGE_LIBRARIES= BASE_URL + "/ccs?serviceid=DictionaryService&method=getDictionary";
    //知识库提交数据
    public static final String KNOWLEDGE_COMMIT= BASE_URL + "/cmcs?serviceid=KaohejieguoService";

    /******************************************业务考核结束********************************************************/
    /******************************************考试测试开始******************************************************/
   //调用考试环境取得之前的题目
    public static final String TEST_TITLE= BASE_URL + "/ccs?serviceid=TikuguanliService&method=loadCeshi";
    //考试用的题目列表
    public static final String TEST_QUESTIONS= BASE_URL + "/lcs?serviceid=TimuxuanxiangService";
    //答题,考试提交
    public static final String ANSWER_TEST_SUBMIT= BASE_URL + "/cmcs?serviceid=XinliceshijieguoService";
    /******************************************考试测试结束******************************************************/

    /************************************************ 问题设备数据开始********************************************************/
    public static final String STAEG_GET_TYPE= BASE_URL + "/vcs?serviceid=WenxunduixiangService";
    /*巡更设备故障上报
    * */
    public static final String INSPECT_ERROR_REPORT = BASE_URL + "/ccs?serviceid=ShebeirizhiService&method=upXungengEquipBroken";

    //巡更任务列表
    public static final String INSPECT_LIST = NEW_BASE_URL + "/api/patrol/patrolTask/app/PatrolTaskList";
    //获取巡更任务的巡更点数据
    public static final String INSPECT_POINTS = NEW_BASE_URL + "/api/patrol/patrolTask/app/PatrolTaskInfo/";
    //提交巡更点返回巡更记录
    public static final String PATROL_TASK_UP = NEW_BASE_URL + "/api/patrol/patrolTaskPoint/app/updatePoint";

    //获取我的巡更点
    public static final String PATROL_LIST = NEW_BASE_URL + "/api/patrol/patrolPoint/app/checkPatrolPoint";
    //获取巡更详情
    public static final String PATROL_DETAIL = NEW_BASE_URL + "/api/patrol/patrolPoint/app/findAppPatrolPointInfo/";
    //重新打卡
    public static final String ADD_THREE_POINT = NEW_BASE_URL + "/api/patrol/patrolPoint/app/updatePatrolPoint";
    //获取巡更点信息
    public static final String GET_PATROL_SPOT_INFO = NEW_BASE_URL + "/api/patrol/patrolTaskPoint/app/findPointInfo";
    //检查我的巡更任务
    public static final String EXAM_TASK_POINTS = NEW_BASE_URL + "/api/patrol/patrolTask/app/checkPatrolTask/";


    /**********************************************环信新加接口************************************/

    //根据账户查找个人信息
    public static final String GET_EASE_CHAT= BASE_URL + "/ccs?serviceid=EasemobChatService&method=getUserWhenRegster";

    /**********************************************问题设备数据结束********************************************************/


    // 考勤统计
    public static final String JOB_LOG_LIST_URL = BASE_URL + "/ccs?serviceid=KaoqinbaobiaoService&method=appAttendanceStatistics";



    /*
     * 执法音频*/
    //取设备,
    public static final String GET_HOST_LIST = BASE_URL + "/ccs?serviceid=RoleshixiaoService&method=findWarnLise";

    /**
     * 退出会议
     */
    public static final String LEAVE_ROOM = BASE_URL + "/ccs?serviceid=ShineVVsdkRoomService&method=update";

    /**
     * 仅按注册ID推送
     */
    public static final String PUSH_ROBOT = BASE_URL + "/ccs?serviceid=appPushService&method=pushOnlyRegId";

    //查询普查登记列表
    public static final String FIND_CENSUS_SURVEY_LIST = NEW_BASE_URL + "/api/visitant/censusSurvey/censusSurvey/findCensusSurveyList";
    //新增普查登记
    public static final String Insert_CENSUS_SURVEY = NEW_BASE_URL + "/api/visitant/censusSurvey/censusSurvey/insertCensusSurvey";

    //访客相关
    //访客记录列表
    public static final String GET_VISITOR_RECORD_LIST = NEW_BASE_URL + "/api/visitant/visitorApply/visitorApply/wechat/findVisitorByOrgId";
    //获取访客详情
    public static final String GET_VISITOR_RECORD_DETAIL = NEW_BASE_URL + "/api/visitant/visitorApply/visitorApply/wechat/info";
    //访客二维码
    public static final String GET_VISITOR_PERSON_INFO = NEW_BASE_URL + "/api/visitant/visitorApply/visitorApply/scanVisitor";

}
