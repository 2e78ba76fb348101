/*
 * Base activity: onCreate sets the root of getBinding as the content view, registers with
 * EventBus, and then calls initView and initEvent in that order; onDestroy unregisters.
 */
package base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import binding.Binding;
import event.RefreshEvent;

public abstract class BaseActivity extends AppCompatActivity {

    public abstract Binding getBinding();

    public void initView(Bundle savedInstanceState) {
    }

    public void initEvent() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getBinding is called here, before initView, so subclasses that build views inside
        // getBinding can use them in initView.
        setContentView(getBinding().getRoot());
        EventBus.getDefault().register(this);
        initView(savedInstanceState);
        initEvent();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshEvent event) {
    }
}
