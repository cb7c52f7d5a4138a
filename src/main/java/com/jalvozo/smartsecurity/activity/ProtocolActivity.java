/*
 * Shows a fixed user-agreement text on a screen whose only control is a back button. onCreate
 * inflates the layout, binds the annotated views through ButterKnife, then initView fills in the
 * title and body. A tap on the back view closes the activity.
 */
package com.jalvozo.smartsecurity.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.base.BaseActivity;

public class ProtocolActivity extends BaseActivity {

    /**
     * Filled in by ButterKnife.bind in onCreate and null before that, so nothing may read them
     * earlier.
     */
    @BindView(R.id.tv_protocol_content)
    TextView tvProtocolContent;
    @BindView(R.id.tv_title)
    TextView tvTitle;


    /**
     * The agreement body is a hard-coded literal, not a string resource, so it is the same text in
     * every locale. The leading blank lines put space above the first paragraph, and "\n\n"
     * separates the sections and clauses.
     */
    private String content = "\n\n" +
            "本协议为您与“保安官”APP管理者之间所订立的契约，具有合同的法律效力，请您仔细阅读。\n\n" +
            "一、本协议内容、生效、变更\n" +
            "本协议内容包括协议正文及所有“保安官”APP已经发布的或将来可能发布的各类规则。所有规则为本协议不可分割的组成部分，与协议正文具有同等法律效力。如您对协议有任何疑问，请向“示例网络股份集团”咨询。您在同意所有协议条款并完成注册程序，才能成为本产品的正式用户，您点击“我已阅读并同意“保安官”APP用户协议和法律协议”按钮后，本协议即生效，对双方产生约束力。\n" +
            "只要您使用“保安官”APP平台服务，则本协议即对您产生约束，届时您不应以未阅读本协议的内容或者未获得“保安官”APP对您问询的解答等理由，主张本协议无效，或要求撤销本协议。\n\n" +
            "您确认：本协议条款是处理双方权利义务的契约，始终有效，法律另有强制性规定或双方另有特别约定的，依其规定。您承诺接受并遵守本协议的约定。如果您不同意本协议的约定，您应立即停止注册程序或停止使用“保安官”APP服务。“保安官”APP有权根据需要不定期地制订、修改本协议及 / 或各类规则，并在本APP平台公示，不再另行单独通知用户。变更后的协议和规则一经在“保安官”APP公布，立即生效。如您不同意相关变更，应当立即停止使用“保安官”APP服务。您继续使用“保安官”APP服务的，即表明您接受修订后的协议和规则。\n\n" +
            "二、注册\n" +
            "注册资格用户须具有法定的相应权利能力和行为能力的自然人、法人或其他组织，能够独立承担法律责任。您完成注册程序或其他“保安官”APP同意的方式实际使用本APP服务时，即视为您确认自己具备主体资格，能够独立承担法律责任。若因您不具备主体资格，而导致的一切后果，由您及您的监护人自行承担。\n" +
            "注册资料\n\n" +
            "2.1 用户应自行诚信向本平台提供注册资料，用户同意其提供的注册资料真实、准确、完整、合法有效，用户注册资料如有变动的，应及时更新其注册资料。如果用户提供的注册资料不合法、不真实、不准确、不详尽的，用户需承担因此引起的相应责任及后果，并且”保安官”APP保留终止用户使用本APP各项服务的权利。\n\n" +
            "2.2 用户在“保安官”APP进行浏览、购物等活动时，涉及用户真实姓名 / 名称、通信地址、联系电话、电子邮箱等隐私信息的，本APP将予以严格保密，除非得到用户的授权或法律另有规定，本APP不会向外界披露用户隐私信息。\n" +
            "账户\n\n" +
            "3.1 您注册成功后，即成为“保安官”APP的会员，将持有本APP唯一编号的账户信息，您可以根据本APP的规定修改您的密码。\n\n" +
            "3.2 您设置的姓名为真实姓名，不得侵犯或涉嫌侵犯他人合法权益。否则，“保安官”APP有权终止向您提供服务，注销您的账户。账户注销后，相应的会员名将开放给任意用户注册登记使用。\n\n" +
            "3.3 您应谨慎合理地保存、使用您的会员名和密码，应对通过您的会员名和密码实施的行为负责。除非有法律规定或司法裁定，且征得“保安官”APP的同意，否则，会员名和密码不得以任何方式转让、赠与或继承（与账户相关的财产权益除外）。\n\n" +
            "3.4 用户不得将在本站注册获得的账户借给他人使用，否则用户应承担由此产生的全部责任，并与实际使用人承担连带责任。\n\n" +
            "3.5 如果发现任何非法使用等可能危及您的账户安全的情形时，您应当立即以有效方式通知“保安官”APP要求暂停相关服务，并向公安机关报案。您理解本 APP对您的请求采取行动需要合理时间，本APP对在采取行动前已经产生的后果（包括但不限于您的任何损失）不承担任何责任。\n" +
            "用户信息的合理使用\n\n" +
            "4.1 您同意“保安官”APP平台拥有通过邮件、短信电话等形式，向在本APP注册用户发送信息等告知信息的权利。\n\n" +
            "4.2 您了解并同意，“保安官”APP有权应国家司法、行政等主管部门的要求，向其提供您在本APP平台填写的注册信息和交易记录等必要信息。\n\n" +
            "4.3 用户同意“保安官”APP有权使用用户的注册信息、用户名、密码等信息，登陆进入用户的注册账户，进行证据保全，包括但不限于公证、见证等。\n" +
            "免责条款\n\n" +
            "5.1 “保安官”APP仅提供信息对接，发生一切纠纷问题皆与本APP无关，请通过仲裁部门维护各自权益。";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol);
        // Must come after setContentView, because the lookups search the inflated layout. Binding
        // earlier would not find the required views and would fail.
        ButterKnife.bind(this);
        // Runs after binding because initView dereferences the bound TextViews.
        initView();
    }


    private void initView() {
        tvTitle.setText("用户协议和法律协议");
        tvProtocolContent.setText(content);

    }


    /**
     * Only iv_back is wired to this handler, so the switch has a single case and any other id does
     * nothing.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Closes this screen and returns to whichever activity opened it.
                finish();
                break;
        }
    }
}
