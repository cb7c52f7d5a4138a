/*
 * Drives the mall screens by hand: it starts LimitedMallActivity, clicks the three tab labels and
 * checks which fragment sits in the R.id.frc container after each click. It then opens the first
 * goods row and the title's right view, and checks the class each one launched. A second part
 * passes the captured launch intent of the specifications screen into start, so that screen gets
 * the same extras. It ends by checking only that PurchaseInfoActivity starts with an empty intent.
 */
package com.jalvozo.smartsecurity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.jalvozo.smartsecurity.mall.activity.CommodityInfoActivity;
import com.jalvozo.smartsecurity.mall.activity.LimitedMallActivity;
import com.jalvozo.smartsecurity.mall.activity.PurchaseInfoActivity;
import com.jalvozo.smartsecurity.mall.activity.ReceivingAddressActivity;
import com.jalvozo.smartsecurity.mall.activity.SelectSpecificationsActivity;
import com.jalvozo.smartsecurity.mall.fragment.AssembleNoticefragment;
import com.jalvozo.smartsecurity.mall.fragment.LimitedMallFragment;
import com.jalvozo.smartsecurity.mall.fragment.MyAssembleFragment;

import org.junit.Test;
import org.junit.runner.RunWith;

import static com.jalvozo.smartsecurity.Screens.click;
import static com.jalvozo.smartsecurity.Screens.nextStarted;
import static com.jalvozo.smartsecurity.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The mall: LimitedMallActivity is reached from FragmentWeb, which MainActivity does not show as a tab. */
@RunWith(PlatformTestRunner.class)
public class MallTest {

    /**
     * Reads whatever fragment currently fills the container, so each assertion sees the result of
     * the most recent tab click.
     */
    private static Fragment shown(LimitedMallActivity mall) {
        return mall.getSupportFragmentManager().findFragmentById(R.id.frc);
    }

    @Test
    public void tabsSwitchAndGoodsOpen() {
        LimitedMallActivity mall = start(LimitedMallActivity.class, new Intent());
        assertTrue(shown(mall) instanceof LimitedMallFragment);
        click(mall, R.id.tv_notice);
        assertTrue(shown(mall) instanceof AssembleNoticefragment);
        click(mall, R.id.tv_my_assemble);
        assertTrue(shown(mall) instanceof MyAssembleFragment);
        click(mall, R.id.tv_limited);
        RecyclerView goods = mall.findViewById(R.id.rl_mall_limited);
        // The limited list must already have a laid-out first child; with an empty list
        // getChildAt(0) returns null and the click throws.
        goods.getChildAt(0).performClick();
        assertEquals(CommodityInfoActivity.class.getName(), nextStarted().getComponent().getClassName());
        // A second launch is read with nextStarted, so the goods row and the right title view are
        // each checked against their own intent.
        click(mall, R.id.tv_mall_right);
        assertEquals(ReceivingAddressActivity.class.getName(), nextStarted().getComponent().getClassName());

        CommodityInfoActivity info = start(CommodityInfoActivity.class, new Intent());
        click(info, R.id.tv_select_specifications);
        // The intent caught from the specifications click is handed to start, so the screen sees
        // exactly the extras CommodityInfoActivity put in it.
        SelectSpecificationsActivity specs = start(SelectSpecificationsActivity.class, nextStarted());
        click(specs, R.id.tv_mall_determine);
        // The confirm button is expected to close the specifications screen rather than launch
        // another one.
        assertTrue(specs.isFinishing());
        start(PurchaseInfoActivity.class, new Intent());
    }
}
