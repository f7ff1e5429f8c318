/*
 * Abstract activity base that fixes the order of creation steps and provides shared helpers.
 * onCreate can finish early through isNeedInit. Otherwise it removes the title bar, runs
 * onCreateBefore, records TAG and the application context, sets the layout from getLayout, and
 * then calls initUI and regUIEvent, so subclasses can bind views in initUI. A chain of view
 * helpers works on one shared currentView chosen with id(...); each later call acts on that view
 * and does nothing when it is null. It also wraps a lazily created ProgressDialog, activity
 * launching, resource lookups that fall back instead of throwing, fragment lookup and
 * soft-keyboard control.
 */
package com.tornevio.rabbit.print.index;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornevio.rabbit.print.utils.ToastUtil;

/**
 * Activity基类
 *
 */

public abstract class LBaseActivity extends AppCompatActivity {

    /**
     * Handler变量
     */
    public Handler handler;

    /**
     * onCreate 前的初始化操作
     */
    public void onCreateBefore(Bundle savedInstanceState) {
    }

    /**
     * 获取Layout资源文件 也就是R.Layout..
     *
     * @return
     */
    @LayoutRes
    public abstract int getLayout();

    /**
     * 1.初始化和绑定控件事件 2.定义需要的对象，不一定要当前对象
     */
    public abstract void initUI();

    /**
     * 注册界面监听方法
     */
    public abstract void regUIEvent();

    /**
     * 是否需要初始化，默认true
     *
     * @return
     */
    protected boolean isNeedInit() {
        // If an override returns false, onCreate finishes the activity before any layout or hook
        // runs.
        return true;
    }
    /**
     * Context上下文，Application的Context
     */
    public Context context;
    /**
     * TAG标识，当前类的完整类名
     */
    protected String TAG;
    /**
     * 当前操作的控件
     */
    protected View currentView;

    /**
     * 获取控件的实体
     *
     * @param id
     */
    public final LBaseActivity id(@NonNull View id) {
        // Selects the target for the chained helpers below. It stays selected until the next
        // id(...) call, or until onDestroy clears it.
        currentView = id;
        return this;
    }

    /**
     * 通过ID获取控件的实体
     *
     * @param id
     */
    public final LBaseActivity id(@IdRes int id) {
        // If the id is not in the current layout, findViewById yields null, and the chained calls
        // that follow do nothing.
        return id(findViewById(id));
    }

    /**
     * 设置控件内容
     *
     * @param text
     * @return
     */
    public final LBaseActivity text(@NonNull String text) {
        // Only TextView instances receive the text. Other views are left unchanged, and the chain
        // continues either way.
        if (currentView != null && currentView instanceof TextView) {
            ((TextView) currentView).setText(text);
        }
        return this;
    }

    /**
     * 设置Alpha
     *
     * @param alpha
     * @return
     */
    public final LBaseActivity alpha(float alpha) {
        if (currentView != null) {
            currentView.setAlpha(alpha);
        }
        return this;
    }

    /**
     * 添加点击事件
     *
     * @param listener
     * @return
     */
    public final LBaseActivity click(@NonNull View.OnClickListener listener) {
        if (currentView != null) {
            currentView.setOnClickListener(listener);
        }
        return this;

    }

    /**
     * 获取文本内容
     *
     * @return
     */
    public final String text() {
        // An EditText is also a TextView, so the first test excludes it to send it to the trimmed
        // branch. For example, "  12 " in an EditText returns "12", while a plain TextView returns
        // its text untouched. Any other view, or no view at all, yields an empty string.
        if (currentView != null) {
            if (currentView instanceof TextView && !(currentView instanceof EditText)) {
                return ((TextView) currentView).getText().toString();
            } else if (currentView instanceof EditText) {
                return ((EditText) currentView).getText().toString().trim();
            }
        }
        return "";
    }

    /**
     * 通过ID设置控件内容
     *
     * @param text
     * @return
     */
    public final LBaseActivity text(@StringRes int text) {
        // If the resource is missing, string() returns an empty string, so the view's text is
        // cleared rather than an exception being thrown.
        return text(string(text));
    }

    /**
     * 设置控件TextColor
     *
     * @param textColor
     * @return
     */
    public final LBaseActivity textColor(@ColorRes int textColor) {
        // The color is resolved through color(), which returns -1 (opaque white) when the resource
        // cannot be found.
        if (currentView != null) {
            if (currentView instanceof TextView) {
                ((TextView) currentView).setTextColor(color(textColor));
            } else if (currentView instanceof Button) {
                ((Button) currentView).setTextColor(color(textColor));
            }
        }
        return this;

    }

    /**
     * 设置控件ImageResource
     *
     * @param resId
     * @return
     */
    public final LBaseActivity image(@DrawableRes int resId) {
        // Targets that are not ImageViews are ignored.
        if (currentView != null && currentView instanceof ImageView) {
            ((ImageView) currentView).setImageResource(resId);
        }
        return this;

    }

    /**
     * 控件隐藏
     *
     * @return
     */
    public final LBaseActivity gone() {
        if (currentView != null) {
            currentView.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * 控件显示
     *
     * @return
     */
    public final LBaseActivity visible() {
        if (currentView != null) {
            currentView.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * 控件透明，但是位置还有
     *
     * @return
     */
    public final LBaseActivity invisible() {
        // Unlike gone(), INVISIBLE keeps the view's space in the layout.
        if (currentView != null) {
            currentView.setVisibility(View.INVISIBLE);
        }
        return this;
    }

    /**
     * 设置控件Tag
     *
     * @param obj tag
     * @return
     */
    public final LBaseActivity tag(Object obj) {
        if (currentView != null) {
            currentView.setTag(obj);
        }
        return this;
    }

    /**
     * 设置控件Tag
     *
     * @param id  key
     * @param obj tag
     * @return
     */
    public final LBaseActivity tag(@IdRes int id, Object obj) {
        if (currentView != null) {
            currentView.setTag(id, obj);
        }
        return this;
    }

    /**
     * 获取控件Tag
     */
    public final Object tag() {
        // Returns null both when no view is selected and when the view has no tag, so a caller
        // cannot tell these two cases apart.
        if (currentView != null) {
            return currentView.getTag();
        }
        return null;
    }

    /**
     * 获取控件Tag
     *
     * @param key
     * @return
     */
    public final Object tag(@IdRes int key) {
        if (currentView != null) {
            return currentView.getTag(key);
        }
        return null;
    }

    /**
     * 简单跳转Activity
     *
     * @param clazz
     */
    public void push(Class<? extends Activity> clazz) {
        // Passes an empty title, so the started activity still finds an EXTRA_TITLE extra.
        push(clazz, "");
    }

    /**
     * @param clazz
     * @param title
     */
    public void push(Class<? extends Activity> clazz, String title) {
        // Uses the context field, which onCreate fills with the application context. A call made
        // before onCreate would pass null here.
        startActivity(new Intent(context, clazz).putExtra(Intent.EXTRA_TITLE, title));
    }

    public void push(Intent intent, String title) {
        startActivity(intent.putExtra(Intent.EXTRA_TITLE, title));
    }

    /**
     * 简单跳转Activity
     *
     * @param clazz
     */
    public void push(Class<? extends Activity> clazz, boolean isClose) {
        // The new activity is started before finish(), so finish only closes this activity.
        push(clazz, "");
        if (isClose) finish();
    }

    /**
     * =============================================== Loading相关 ===============================================
     */

    protected void onDestroy() {
        // Dismisses any progress dialog that is still showing, and drops the currentView reference
        // held by the chained helpers.
        super.onDestroy();
        dismissProgressDialog();
        currentView = null;
    }

    /**
     * 进度条加载框
     */
    protected ProgressDialog pd;

    /**
     * 进度条取消时回调
     */
    protected void onPdCancel() {
    }

    /**
     * 创建等待Dialog，并居中显示
     */
    protected void createProgressDialog() {
        // The dialog is created once and reused by every later show. Touches outside never dismiss
        // it. A back-key cancel, when allowed, reaches the onPdCancel hook through this listener.
        if (pd == null) {
            pd = new ProgressDialog(this);
            pd.setCanceledOnTouchOutside(false);
            Window window = pd.getWindow();
            window.setGravity(Gravity.CENTER);
            pd.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    onPdCancel();
                }
            });
        }
    }

    /**
     * 进度条显示
     */
    public void showProgressDialog(String msg, boolean cancelable) {
        // The cancelable flag and the message are set again on every call, because the single
        // dialog instance keeps whatever the previous caller set.
        createProgressDialog();
        pd.setCancelable(cancelable);
        pd.setMessage(msg);
        pd.show();
    }

    /**
     * 进度条关闭
     */
    public void dismissProgressDialog() {
        // Does nothing if the dialog was never created or is already hidden.
        if (pd != null && pd.isShowing())
            pd.dismiss();
    }

    /**
     * 获取进度条
     *
     * @return
     */
    public ProgressDialog getProgessDialog(String msg, boolean cancelable) {
        // Configures the shared dialog in the same way as showProgressDialog but leaves it to the
        // caller to show it.
        createProgressDialog();
        pd.setCancelable(cancelable);
        pd.setMessage(msg);
        return pd;
    }

    /**
     * =============================================== Activity跳转相关 ===============================================
     */

    /**
     * 获取一个Intent
     *
     * @param clazz
     * @return
     */
    public Intent intent(Class<? extends Activity> clazz) {
        // Built on the application context rather than on this activity.
        Intent intent = new Intent(getApplicationContext(), clazz);
        return intent;
    }

    /**
     * activity跳转
     */
    public void activity(Class<? extends Activity> clazz) {
        activity(intent(clazz));
    }

    /**
     * activity跳转
     *
     * @param intent
     */
    public void activity(Intent intent) {
        // A missing target activity is caught and handed to eLogs, which has an empty body in this
        // class, so the launch fails without any output.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            eLogs(intent.getClass().getName() + " Not Found!");
        }
    }

    /**
     * activity跳转
     *
     * @param clazz
     */
    public void activityFinish(Class<? extends Activity> clazz) {
        activityFinish(intent(clazz));
    }

    /**
     * activity跳转
     *
     * @param intent
     */
    public void activityFinish(Intent intent) {
        // finish() runs even when the launch failed, because activity() catches
        // ActivityNotFoundException.
        activity(intent);
        finish();
    }

    /**
     * 带回传的activity跳转
     *
     * @param clazz
     */
    public void activity(Class<? extends Activity> clazz, int requestCode) {
        // Uses the same catch as activity(Intent), but the logged text names the requested class.
        try {
            startActivityForResult(intent(clazz), requestCode);
        } catch (ActivityNotFoundException e) {
            eLogs(clazz.getName() + " Not Found!");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When initialization is not wanted, the activity closes here and none of the steps below
        // run, initUI included.
        if (!isNeedInit()) {
            finish();
            return;
        }
        // Window features have to be requested before setContentView, so this step comes before
        // the layout is loaded.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        onCreateBefore(savedInstanceState);

        // 获取TAG标识
        this.TAG = getClass().getName();
        // 获取使用Application的Context
        this.context = getApplicationContext();

        // 加载布局
        if (getLayout() != 0) {
            // A layout id of 0 skips setContentView, leaving the subclass to set its own content.
            setContentView(getLayout());
        }

        // 初始化参数
        initUI();

        // 注册监听事件
        regUIEvent();


    }


    /**
     * 获取Resources的string数据
     *
     * @param text
     * @return
     */
    public String string(@StringRes int text) {
        // Falls back to an empty string when the id is not found, so callers never see the
        // exception.
        String str = "";
        try {
            str = getResources().getString(text);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * 获取Resources的Color数据
     *
     * @param color
     * @return
     */
    public int color(@ColorRes int color) {
        // Returns -1 when the color is not found. Because -1 is also the value of opaque white, a
        // caller cannot tell a failed lookup from a real white resource.
        int col = -1;
        try {
            col = ContextCompat.getColor(this, color);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return col;
    }

    /**
     * 获取Resources的Drawable数据
     *
     * @param drawable
     * @return
     */
    public Drawable drawable(@DrawableRes int drawable) {
        // Returns null when the drawable is not found.
        Drawable dw = null;
        try {
            dw = ContextCompat.getDrawable(this,drawable);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return dw;
    }

    /**
     * 短消息提示
     *
     * @param message
     */
    protected void toastShort(@NonNull String message) {
        ToastUtil.showShortToast(LBaseActivity.this, message);
    }

    /**
     * 长消息提示
     *
     * @param message
     */
    protected void toastLong(@NonNull String message) {
        ToastUtil.showLongToast(LBaseActivity.this, message);
    }

    /**
     * 日志输出（空实现）
     */
    public void dLogs(@NonNull String message) {
    }

    /**
     * 日志输出（空实现）
     */
    public void wLogs(@NonNull String message) {
    }

    /**
     * 日志输出（空实现）
     */
    public void iLogs(@NonNull String message) {
    }

    /**
     * 日志输出（空实现）
     */
    public void eLogs(@NonNull String message) {
    }

    /**
     * 获取系统服务
     *
     * @param service
     * @return
     */
    public Object service(@NonNull String service) {
        // Goes through the application context stored in onCreate.
        return context.getSystemService(service);
    }

    /**
     * 根据id获取控件
     *
     * @param id
     * @return
     */
    public <T extends View> T viewId(@IdRes int id) {
        return findViewById(id);
    }

    /**
     * 通过id查找控件 在某个View中找到
     *
     * @param id
     * @param find
     * @param <T>
     * @return
     */
    public <T extends View> T viewId(@IdRes int id, @NonNull View find) {
        return find.findViewById(id);
    }

    /**
     * 根据id，获取Activity的Fragment
     *
     * @param id
     * @param <T>
     * @return
     */
    public <T extends Fragment> T fragmentId(@IdRes int id) {
        // Because the cast is unchecked, a wrong T only shows up as a ClassCastException where the
        // result is assigned. Null comes back when no fragment has this id.
        return (T) getSupportFragmentManager().findFragmentById(id);
    }

    /**
     * 根据TAG，获取Activity的Fragment
     *
     * @param tag
     * @param <T>
     * @return
     */
    public <T extends Fragment> T fragmentId(@NonNull String tag) {
        return (T) getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * 获得全屏
     */
    protected void fullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 不显示标题栏
     */
    protected void noTitle() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * include显示View
     *
     * @param layout
     * @return
     */
    protected View include(@LayoutRes int layout) {
        // With no root, the inflated view has no parent, and the layout params on its XML root are
        // not applied.
        return include(layout, null, false);
    }

    /**
     * include显示View
     *
     * @param layout
     * @param root
     * @return
     */
    protected View include(@LayoutRes int layout, @NonNull ViewGroup root) {
        return include(layout, root, false);
    }

    /**
     * include显示View
     *
     * @param layout
     * @param root
     * @param attachToRoot
     * @return
     */
    protected View include(@LayoutRes int layout, @NonNull ViewGroup root, boolean attachToRoot) {
        LayoutInflater inflater = LayoutInflater.from(this);
        // With attachToRoot false, root only supplies layout params. The returned view is the
        // inflated one, not root.
        return inflater.inflate(layout, root, attachToRoot);
    }

    public void popFragment() {
        // Pops one back-stack entry if there is one; with an empty stack, the activity itself is
        // closed.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    /**
     * 关闭软键盘
     */
    public void hideSoftKeyboard() {
        // Acts only when some view has focus, because that view's window token is needed to hide
        // the keyboard.
        if (getCurrentFocus() != null) {
            final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    public void showSoftKeyboard(View view) {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Focus is requested first so that the input method targets this view.
        view.requestFocus();
        inputManager.showSoftInput(view, 0);
    }
}
