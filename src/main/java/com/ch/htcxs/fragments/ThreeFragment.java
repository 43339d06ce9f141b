/*
 * Drives a profile screen that shows the user's account summary, sends each tapped row to its own
 * screen, and checks for and installs app updates. A stored login token decides what happens: with
 * no token the screen shows placeholders and every protected row opens LoginActivity, and with a
 * token onResume fetches the profile data and fills in the views. The version row asks the server
 * for the latest version and, if it is newer, hands the download to UpdateAppManager, whose finish
 * callback calls installApp. Both install paths, installApp and the thread-based downloadAPK with
 * installAPK, first require the APK's package name and signatures to match the installed app.
 * installAPK can detour through the unknown-sources settings screen and resumes in
 * onActivityResult.
 */
package com.ch.htcxs.fragments;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ch.htcxs.R;
import com.ch.htcxs.activitys.LoginActivity;
import com.ch.htcxs.activitys.WebViewsActivity;
import com.ch.htcxs.activitys.WebViewsNoTitleActivity;
import com.ch.htcxs.activitys.myActivitys.CashActivity;
import com.ch.htcxs.activitys.myActivitys.DriverActivity;
import com.ch.htcxs.activitys.myActivitys.FeedbackActivity;
import com.ch.htcxs.activitys.myActivitys.InfoActivity;
import com.ch.htcxs.activitys.myActivitys.MyOrderListActivity;
import com.ch.htcxs.beans.mybeans.ApiUrlsBean;
import com.ch.htcxs.beans.mybeans.InfoBean;
import com.ch.htcxs.beans.mybeans.VersionBean;
import com.ch.htcxs.customs.GlideBlurTransformation;
import com.ch.htcxs.https.net.HttpNet;
import com.ch.htcxs.https.okgo.UpdateAppHttpUtil;
import com.ch.htcxs.interfaceListener.NetListener;
import com.ch.htcxs.utils.AppUtils;
import com.ch.htcxs.utils.HProgressDialogUtils;
import com.ch.htcxs.utils.SharedPreferenceUtils;
import com.ch.htcxs.utils.ToastUtils;
import com.google.gson.Gson;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.listener.ExceptionHandler;
import com.vector.update_app.listener.ExceptionHandlerHelper;
import com.vector.update_app.service.DownloadService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

import static com.bumptech.glide.request.RequestOptions.bitmapTransform;

public class ThreeFragment extends Fragment implements View.OnClickListener
{
    /**
     * Root view inflated in onCreateView, and the source of every child view that init looks up;
     * any use before onCreateView has run would dereference null.
     */
    View fragmentthree;
    ImageView headImg,headImgbg;
    TextView nameTV,phoneTV,loginTV,orderTV,driverTV,cashTV,imageView2,qiehuanTV;
    LinearLayout orderLayout,feedbackLayout,driverLayout,cashLayout,queryLayout,versionLayout;
    ProgressBar progressBar;
    private TextView tvt;
    /**
     * Used by downloadAPK as the file name of the saved APK; it starts at "1.0" and is replaced by
     * the server's latest version before onlyDownload is called.
     */
    private String mVersion_name = "1.0";

    /**
     * Written by the downloadAPK worker thread and later read by installAPK on the handler's
     * thread, so installAPK only finds a file after a downloadAPK run has set this directory.
     */
    private String mSavePath;
    /**
     * Percentage from 0 to 100, written by the download thread and read by the handler when
     * message 1 arrives.
     */
    private int mProgress;
    /**
     * Read on each pass of the downloadAPK read loop; once it is true the loop stops before the
     * next chunk is read, and the partial file stays on disk.
     */
    private boolean mIsCancel = false;

    String TAG = "TAG";
    /**
     * Becomes the server path on a newer version, or "" when the server gives no path, and is read
     * by onlyDownload as the download address.
     */
    String mApkFileUrl = "";


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        fragmentthree = inflater.inflate(R.layout.fragment_three,container,false);
        init();
        // A null or empty token counts as logged out; the login screen opens on top, but this view
        // is still returned so the fragment stays usable when the user comes back.
        if (SharedPreferenceUtils.getLoginSp(getContext()).getToken()==null||SharedPreferenceUtils.getLoginSp(getContext()).getToken().equals(""))
        {
            Intent intent = new Intent(getContext(), LoginActivity.class);
            startActivity(intent);
        }
        return fragmentthree;
    }
    /**
     * Must run after fragmentthree is inflated; it finds every child view, points all clickable
     * rows at this fragment's onClick, and sets the placeholder texts that getData replaces once
     * it succeeds.
     */
    public void init()
    {
        tvt = (TextView)fragmentthree.findViewById(R.id.tvt);
        progressBar = (ProgressBar)fragmentthree.findViewById(R.id.mProgressBar);
        headImgbg = (ImageView)fragmentthree.findViewById(R.id.headImgbg);

        imageView2 = (TextView)fragmentthree.findViewById(R.id.imageView2);
        headImg = (ImageView)fragmentthree.findViewById(R.id.headImg);
        loginTV = (TextView)fragmentthree.findViewById(R.id.loginTV);
        nameTV = (TextView)fragmentthree.findViewById(R.id.nameTV);
        phoneTV = (TextView)fragmentthree.findViewById(R.id.phoneTV);
        orderLayout = (LinearLayout)fragmentthree.findViewById(R.id.orderLayout);
        feedbackLayout = (LinearLayout)fragmentthree.findViewById(R.id.feedbackLayout);
        driverLayout = (LinearLayout)fragmentthree.findViewById(R.id.driverLayout);
        cashLayout = (LinearLayout)fragmentthree.findViewById(R.id.cashLayout);
        queryLayout = (LinearLayout)fragmentthree.findViewById(R.id.queryLayout);
        versionLayout = (LinearLayout)fragmentthree.findViewById(R.id.versionLayout);
        orderTV = (TextView)fragmentthree.findViewById(R.id.orderTV);
        driverTV = (TextView)fragmentthree.findViewById(R.id.driverTV);
        cashTV = (TextView)fragmentthree.findViewById(R.id.cashTV);
        qiehuanTV = (TextView)fragmentthree.findViewById(R.id.qiehuanTV);
        headImg.setOnClickListener(this);
        loginTV.setOnClickListener(this);
        orderLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        driverLayout.setOnClickListener(this);
        cashLayout.setOnClickListener(this);
        queryLayout.setOnClickListener(this);
        versionLayout.setOnClickListener(this);
        qiehuanTV.setOnClickListener(this);
        // Placeholder values stay in place whenever getData gets a non-zero retCode or the
        // fragment is detached.
        orderTV.setText("暂无订单");
        driverTV.setText("请登录");
        cashTV.setText("请登录");
    }

    /**
     * Runs on every return to this screen, including after LoginActivity closes, so a fresh login
     * switches the layout and reloads data without rebuilding the view.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        // Logged in: hide the placeholder header, show the blurred background and the switch
        // entry, then fetch profile data; logged out: reset the header to the default drawable and
        // show the login text in place of name and phone.
        if (SharedPreferenceUtils.getLoginSp(getContext()).getToken()!=null&&!SharedPreferenceUtils.getLoginSp(getContext()).getToken().equals(""))
        {
            imageView2.setVisibility(View.INVISIBLE);
            headImgbg.setVisibility(View.VISIBLE);
            qiehuanTV.setVisibility(View.VISIBLE);
            if (SharedPreferenceUtils.getLoginSp(getContext()).getToken()!=null&&!SharedPreferenceUtils.getLoginSp(getContext()).getToken().equals(""))
                            {
                                getData();
                            }
        }else
        {
            imageView2.setVisibility(View.VISIBLE);
            headImgbg.setVisibility(View.GONE);
            qiehuanTV.setVisibility(View.GONE);
            loginTV.setVisibility(View.VISIBLE);
            nameTV.setVisibility(View.GONE);
            phoneTV.setVisibility(View.GONE);
            Glide.with(getContext()).load(R.drawable.my_headbg).into(headImg);
        }
    }
    /**
     * Loads the profile summary with the stored token and, on success, fills in the name, masked
     * userName, avatar, blurred background and the three counters.
     */
    private void getData()
    {
        HttpNet.infos_net(getContext(), new NetListener()
        {
            @Override
            public void getRetCodeString(String retCode, String retString)
            {
                // Only retCode "0" updates the views, and only while the fragment is still attached.
                // Any other code keeps the placeholder texts set in init.
                if (retCode.equals("0") && isAdded())
                {
                    // The response text is parsed as a whole into InfoBean; nickname, cover,
                    // orders, drivers and deposit_reduction all come from its data object.
                    InfoBean infoBean = new Gson().fromJson(retString,InfoBean.class);
                    loginTV.setVisibility(View.GONE);
                    nameTV.setVisibility(View.VISIBLE);
                    phoneTV.setVisibility(View.VISIBLE);
                    nameTV.setText(infoBean.getData().getInfos().getNickname());
                    String userName = SharedPreferenceUtils.getLoginSp(getContext()).getUserName();
                    // Keeps the first three characters and everything from index 7 onward, so for
                    // an eleven-character value like "13812345678" the result is "138****5678".
                    userName = userName.substring(0, 3)+"****"+userName.substring(7,userName.length());
                    phoneTV.setText(userName);
                    RequestOptions requestOptions = new RequestOptions();
                    // The avatar is cropped to a circle; Glide loads it asynchronously, so the
                    // image shows up after this callback returns.
                    Glide.with(getContext()).load(infoBean.getData().getInfos().getCover())//加载头像
                            .apply(bitmapTransform(new CircleCrop())).into(headImg);
                    //加载模糊背景
                            requestOptions = new RequestOptions();
                    // The same cover URL is loaded a second time with the blur transformation into
                    // the background view behind the avatar.
                    Glide.with(fragmentthree.getContext()).load(infoBean.getData().getInfos().getCover()).apply(requestOptions)
                                            .apply(bitmapTransform(new GlideBlurTransformation(getContext())))
                                            .into(headImgbg);
                    // Counters are shown as returned; with orders 3, drivers 2 and
                    // deposit_reduction 10 the texts read "共3个", "共2个" and "已减10%".
                    orderTV.setText("共"+infoBean.getData().getOrders()+"个");
                    driverTV.setText("共"+infoBean.getData().getDrivers()+"个");
                    cashTV.setText("已减"+infoBean.getData().getDeposit_reduction()+"%");
                }

            }
        });


    }
    private void headbg(String data) {
    }

    /**
     * Fetches the latest published version and compares it with the installed version name; only a
     * newer version starts a download, and any other result just shows a toast.
     */
    private void getDate_latestVersions_net()
    {
        HttpNet.latestVersions_net(fragmentthree.getContext(), new NetListener() {
            @Override
            public void getRetCodeString(String retCode, String retString)
            {
                if (retCode.equals("0"))
                {
                    VersionBean versionBean = new Gson().fromJson(retString, VersionBean.class);
                    String latest_version = versionBean.getData().getLatest_version();
                    String AppVersionName = AppUtils.getAppVersionName(fragmentthree.getContext());
                    String path = versionBean.getData().getPath();
                    // A positive result from AppUtils.compareVersion(latest, installed) is what
                    // this code treats as an available update; zero or negative means nothing to
                    // download.
                    int i = AppUtils.compareVersion(versionBean.getData().getLatest_version(),AppVersionName);
                    if (i>0)
                    {
                        mVersion_name = versionBean.getData().getLatest_version();
                        // A null path is stored as "" so that onlyDownload never receives null as
                        // the download address.
                        mApkFileUrl = path == null ? "" : path;
                        onlyDownload();
                    }else
                    {
                        ToastUtils.showLong("您的版本为最新版本,不需要更新");
                    }
                }
            }
        });
    }


    /** * 开线程下载APK文件 */
    private void downloadAPK(String apkFileUrl)
    {
        // The network read runs on a new thread because blocking I/O is not allowed on the main
        // thread; every view update goes through mUpdateProgressHandler.
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    // Nothing is downloaded unless external storage is mounted; the thread simply
                    // ends without reporting anything.
                    if (android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED))
                    {
                        String sdPath = android.os.Environment.getExternalStorageDirectory()+ "/";
                        // The target directory is a folder named "oil" at the external storage
                        // root, created with mkdir, which does not create missing parents.
                        mSavePath = sdPath + "oil";
                        File dir = new File(mSavePath);
                        if (!dir.exists())
                        {
                            dir.mkdir();
                        }
                        // 下载APK，并保存到SD卡
                        URL url = new URL(apkFileUrl);
                        HttpURLConnection conn = (HttpURLConnection)url.openConnection();
                        conn.connect();
                        InputStream is = conn.getInputStream();

                        // getContentLength returns -1 when the server sends no length, which makes
                        // the percentage below meaningless for that download.
                        int length = conn.getContentLength();

                        // The file is named after mVersion_name, so downloading the same version
                        // twice overwrites the earlier file.
                        File apkFile = new File(mSavePath, mVersion_name);

                        FileOutputStream fos = new FileOutputStream(apkFile);
                        int count = 0;

                        byte buf[] = new byte[1024];
                        while (!mIsCancel)//点击取消就停止下载.
                        {
                            // read returns the number of bytes read, or -1 at end of stream; the
                            // percentage is count over length times 100, so 512000 of 1024000
                            // bytes gives 50.
                            int numread = is.read(buf);
                            count += numread;
                            // 计算进度条位置
                            mProgress = (int)(((float)count / length) * 100);
                            // 更新进度
                            mUpdateProgressHandler.sendEmptyMessage(1);
                            // End of stream sends message 2, which hides the progress views and
                            // starts installAPK; the final progress message is sent just before
                            // this check.
                            if (numread < 0)
                            {
                                mUpdateProgressHandler.sendEmptyMessage(2);
                                // 下载完成
                                break;
                            }
                            // 写入文件
                            fos.write(buf, 0, numread);
                        }
                        // Streams are closed only on the normal exit path; an exception jumps to
                        // the catch and leaves them open.
                        fos.close();
                        is.close();
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Created when the fragment is constructed, so it is bound to that thread's looper and runs
     * handleMessage there, which lets the download thread change views through it.
     */
    private Handler mUpdateProgressHandler = new Handler() {

        @Override
        public void handleMessage(Message msg)
        {
            // Message 1 shows and refreshes the progress bar and text from mProgress; message 2
            // hides both and starts the install.
            switch (msg.what)
            {
                case 1:
                    progressBar.setVisibility(View.VISIBLE);
                    tvt.setVisibility(View.VISIBLE);
                    // 设置进度条
                    progressBar.setProgress(mProgress);
                    tvt.setText("正在下载安装包，当前进度为："+mProgress+"%");
                    break;
                case 2:
                    // 隐藏当前下载对话框
                    progressBar.setVisibility(View.GONE);
                    tvt.setVisibility(View.GONE);
                    // 安装 APK 文件
                    installAPK();
                    System.out.println("第一次调用 installAPK 安装");
                    break;
                default:
                    break;
            }
        };
    };



    /** * 安装APK文件 */
    private void installAPK()
    {
        //获取当前版本号
        String AppVersionName = AppUtils.getAppVersionName(fragmentthree.getContext());
        // The APK is looked up in mSavePath under the running app's version name; if no such file
        // exists the method returns and nothing is shown.
        File apkFile = new File(mSavePath,AppVersionName);

        if (!apkFile.exists())
        {
            return;
        }
        // The install is abandoned unless hasSameSignature confirms the APK has this app's package
        // name and the same signing certificates.
        if (!hasSameSignature(fragmentthree.getContext().getPackageManager(), fragmentthree.getContext().getPackageName(), apkFile))
        {
            return;
        }
//                运行程序并安装
        Intent intent = new Intent(Intent.ACTION_VIEW);
        try
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            {
                System.out.println("兼容7.0");
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The authority is the package name plus ".fileProvider";
                // FileProvider.getUriForFile needs a provider declared with exactly that authority
                // covering this path, otherwise it throws and the catch below takes over.
                Uri contentUri = FileProvider.getUriForFile(fragmentthree.getContext(), fragmentthree.getContext().getPackageName() + ".fileProvider",apkFile);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                // Android 8.0 and later also require the per-app permission to install unknown
                // apps before the installer can be opened.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                {
                    System.out.println("兼容8.0");
                    boolean hasInstallPermission = fragmentthree.getContext().getPackageManager().canRequestPackageInstalls();
                    if (!hasInstallPermission)
                    {
                        // Without that permission the settings screen is opened and this call
                        // ends; onActivityResult calls installAPK again with request code 99.
                        startInstallPermissionSettingActivity();
                        return;
                    }
                }
            } else
            {
                // Before 7.0 the file Uri is used directly, and NEW_TASK is set as the only flag.
                System.out.println("兼容其他");
                intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // The installer activity is started only if some activity resolves the intent;
            // otherwise nothing happens and no error is shown.
            List<ResolveInfo> resInfoList = fragmentthree.getContext().getPackageManager()
                    .queryIntentActivities(intent,0);
            //判断点击安装是否跳到下一页面
            if (resInfoList.size() > 0)
            {
                System.out.println("兼容 ifif if ");
                fragmentthree.getContext().startActivity(intent);

            }
        } catch (Throwable e)
        {
            // Any Throwable, including a failing FileProvider lookup, is printed and swallowed, so
            // the user gets no install and no message.
            e.printStackTrace();
        }
    }
    /**
     * 开启一个前往“安装未知来源应用”权限设置的页面，不同厂商表现可能不同
     */
    public void startInstallPermissionSettingActivity()
    {
        System.out.println("跳转到设置");
        // Opens the system screen where the user can allow this app to install unknown apps.
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 99 is the value onActivityResult checks before calling installAPK again.
        startActivityForResult(intent,99);
    }

    /** * 处理返回值 */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 99 is handled; results for other codes are ignored here.
        switch (requestCode)
        {
            case 99:
                // RESULT_OK repeats the install, which again checks the file, the signature and
                // the permission; RESULT_CANCELED shows a toast asking the user to allow
                // installing unknown apps.
                if (resultCode == Activity.RESULT_OK)
                {
                    //完成周边操作后，回调安装APK方法
                    System.out.println("回调 installAPK 方法 第二次");
                    installAPK();
                }else if (resultCode==Activity.RESULT_CANCELED)
                {
                    ToastUtils.showLong("安装app需要您勾选允许安装未知应用权限");
                }
                break;
        }
    }


    @Override
    public void onClick(View v)
    {
        // Rows for cash, drivers, avatar and orders require a non-empty token and otherwise open
        // LoginActivity; feedback and login open their screens directly, and the switch, FAQ and
        // version rows each start a network request first.
        switch (v.getId())
        {
            case R.id.cashLayout://提现
            {
                if (SharedPreferenceUtils.getLoginSp(getContext()).getToken()!=null&&!SharedPreferenceUtils.getLoginSp(getContext()).getToken().equals(""))
                {
                    Intent intent1 = new Intent(fragmentthree.getContext(), CashActivity.class);
                    startActivity(intent1);
                }else
                {
                    Intent intent2 = new Intent(fragmentthree.getContext(), LoginActivity.class);
                    startActivity(intent2);
                }
                break;
            }
            case R.id.driverLayout://我的司机
            {
                if (SharedPreferenceUtils.getLoginSp(getContext()).getToken()!=null&&!SharedPreferenceUtils.getLoginSp(getContext()).getToken().equals(""))
                {
                    Intent intent1 = new Intent(fragmentthree.getContext(), DriverActivity.class);
                    startActivity(intent1);
                }else
                {
                    Intent intent2 = new Intent(fragmentthree.getContext(), LoginActivity.class);
                    startActivity(intent2);
                }
                break;
            }
            // Feedback needs no login check and always opens FeedbackActivity.
            case R.id.feedbackLayout://意见反馈
            {
                Intent intent1 = new Intent(fragmentthree.getContext(), FeedbackActivity.class);
                startActivity(intent1);
                break;
            }
            case R.id.headImg://头像
            {
                // The local token is read but not used; the check on the next line reads the
                // stored value again.
                String token = SharedPreferenceUtils.getLoginSp(getContext()).getToken();
                if (SharedPreferenceUtils.getLoginSp(getContext()).getToken()!=null&&!SharedPreferenceUtils.getLoginSp(getContext()).getToken().equals(""))
                {
                    Intent intent1 = new Intent(fragmentthree.getContext(), InfoActivity.class);
                    startActivity(intent1);
                }else
                {
                    Intent intent2 = new Intent(fragmentthree.getContext(), LoginActivity.class);
                    startActivity(intent2);
                }
                break;
            }
            case R.id.loginTV://登录
            {
                Intent intent = new Intent(fragmentthree.getContext(), LoginActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.orderLayout://订单
            {
                if (SharedPreferenceUtils.getLoginSp(getContext()).getToken()!=null&&!SharedPreferenceUtils.getLoginSp(getContext()).getToken().equals(""))
                {
                    Intent intent1 = new Intent(fragmentthree.getContext(),MyOrderListActivity.class);
                    startActivity(intent1);
                }else
                {
                    Intent intent2 = new Intent(fragmentthree.getContext(), LoginActivity.class);
                    startActivity(intent2);
                }
                break;
            }
            case R.id.qiehuanTV://切换
            {
                // The URL list is fetched fresh on every tap, and the page opens only after a "0"
                // retCode and a non-empty owner_h5 value; otherwise the tap has no visible effect.
                HttpNet.apiUrls_net(getContext(), new NetListener()
                {
                    @Override
                    public void getRetCodeString(String retCode, String retString)
                    {
                        if (retCode.equals("0"))
                        {
                            ApiUrlsBean apiUrlsBean = new Gson().fromJson(retString,
                                    ApiUrlsBean.class);
                            String owner_h5 = apiUrlsBean.getData().getOwner_h5();
                            if (owner_h5!=null&&owner_h5.length()>0)
                            {
                                Intent intent1 = new Intent(getContext(), WebViewsNoTitleActivity.class);
                                // The URL goes in the "urlStr" extra, which the target web
                                // activity reads to know which page to load.
                                intent1.putExtra("urlStr",apiUrlsBean.getData().getOwner_h5());
                                startActivity(intent1);
                            }
                        }
                    }
                });
                break;
            }
            case R.id.queryLayout://常见问题
            {
                // Same request as the switch row, but it opens the problem URL in WebViewsActivity
                // instead of WebViewsNoTitleActivity.
                HttpNet.apiUrls_net(getContext(), new NetListener()
                {
                    @Override
                    public void getRetCodeString(String retCode, String retString)
                    {
                        if (retCode.equals("0"))
                        {
                            ApiUrlsBean apiUrlsBean = new Gson().fromJson(retString,ApiUrlsBean.class);
                            String problem = apiUrlsBean.getData().getProblem();
                            if (problem!=null&&problem.length()>0)
                            {
                                Intent intent1 = new Intent(getContext(), WebViewsActivity.class);
                                intent1.putExtra("urlStr",apiUrlsBean.getData().getProblem());
                                // Passes "1" as the "selectInt" extra, as a string and not an int.
                                intent1.putExtra("selectInt","1");
                                startActivity(intent1);
                            }
                        }
                    }
                });
                break;
            }
            case R.id.versionLayout://版本更新
            {
                // Starts the check-then-download flow; the download itself starts in the callback
                // only when a newer version exists.
                getDate_latestVersions_net();
                break;
            }
        }
    }

    /******************** 更新APP  ************************************/

    public void onlyDownload()
    {
        // Builds the request for the update library from mApkFileUrl, picks a save directory, and
        // asks UpdateAppManager to download, with installApp called when the download finishes.
        UpdateAppBean updateAppBean = new UpdateAppBean();
        //设置 apk 的下载地址
        updateAppBean.setApkFileUrl(mApkFileUrl);
        //设置apk 的保存路径
        String path;
        //判断是否建议手机存储卡且已经挂载
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                !Environment.isExternalStorageRemovable())
        {
            //如果外部储存可用
            try
            {
                // The app-specific external cache directory is tried first; if getActivity() or
                // the directory is null, the exception is caught and path becomes "".
                path = getActivity().getExternalCacheDir().getAbsolutePath();
            } catch (Exception e)
            {
                e.printStackTrace();
                path = "";
            }
            // An empty path falls back to the shared public Downloads directory.
            if (TextUtils.isEmpty(path))
            {
                path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
            }
        } else
        {
            // Used only when external storage is neither mounted nor built in; the internal cache
            // directory is used instead.
            path = getActivity().getCacheDir().getAbsolutePath();
        }

        //设置apk 的保存路径
        updateAppBean.setTargetPath(path);
        // UpdateAppHttpUtil is the HTTP client the library uses for this download.
        updateAppBean.setHttpManager(new UpdateAppHttpUtil());

        UpdateAppManager
                .download(getActivity(), updateAppBean, new DownloadService.DownloadCallback()
                {
                    @Override
                    public void onStart()
                    {
                        Log.d(TAG, "onStart() called");
                    }

                    @Override
                    public void onProgress(float progress, long total)
                    {
                        Log.d(TAG, "onProgress() called with: progress = [" + progress + "], totalSize = [" + total + "]");
                    }

                    @Override
                    public void setMax(long total)
                    {
                        Log.d(TAG, "setMax() called with: totalSize = [" + total + "]");
                    }

                    // Calls installApp with the finished file's absolute path, and the callback
                    // returns true.
                    @Override
                    public boolean onFinish(File file)
                    {
                        Log.d(TAG, "onFinish() called with: file = [" + file.getAbsolutePath() + "]");
                        installApp(file.getAbsolutePath());
                        return true;
                    }

                    @Override
                    public void onError(String msg)
                    {
                        // On a download error any progress dialog from HProgressDialogUtils is
                        // closed and the message is logged; nothing is installed.
                        HProgressDialogUtils.cancel();
                        Log.e(TAG, "onError() called with: msg = [" + msg + "]");
                    }

                    @Override
                    public boolean onInstallAppAndAppOnForeground(File file)
                    {
                        Log.d(TAG, "onInstallAppAndAppOnForeground() called with: file = [" + file + "]");
                        // This callback returns false and performs no install itself; it only logs
                        // the file.
                        return false;
                    }
                });
    }

    private void installApp(String file)
    {
        // Installs the file that UpdateAppManager downloaded; the path is whatever the library
        // reports, not mSavePath.
        File appFile = new File(file);
        if (!appFile.exists())
        {
            return;
        }
        // As in installAPK, a missing file or any package or signature mismatch makes this return
        // without showing anything.
        if (!hasSameSignature(getActivity().getPackageManager(), getActivity().getApplicationContext().getPackageName(), appFile))
        {
            return;
        }
        try
        {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // On 7.0 and later, the setFlags call below replaces this flag with the two grant
            // flags, because setFlags overwrites rather than adds.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri;
            String intentType = "application/vnd.android.package-archive";
            //判断是否是AndroidN以及更高的版本
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            {

                // Read permission lets the package installer open the content Uri built on the
                // next line.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);

                // The authority is built from the application context's package name plus
                // ".fileProvider", the same value installAPK uses.
                uri = FileProvider.getUriForFile(getActivity(), getActivity().getApplicationContext().getPackageName() + ".fileProvider", appFile);
                //授予目录临时共享权限
                intent.setDataAndType(uri, intentType);
            } else {
                intent.setDataAndType(Uri.fromFile(appFile), intentType);
            }
            PackageManager pm = getActivity().getPackageManager();
            // startActivity runs only when at least one activity can handle the install intent,
            // which avoids an ActivityNotFoundException.
            List<ResolveInfo> activities = pm.queryIntentActivities(intent, 0);
            if (activities.size() > 0)
            {
                startActivity(intent);
            }
        }
        catch (Exception e)
        {
            // Failures go to the update library's global exception handler, if one is set;
            // otherwise they are dropped without a trace.
            ExceptionHandler exceptionHandler = ExceptionHandlerHelper
                    .getInstance();
            if (exceptionHandler != null)
            {
                exceptionHandler.onException(e);
            }
        }
    }

    /**
     * Returns true only when the APK's package name equals packageName and its signing
     * certificates match the installed app's, compared with Arrays.equals in array order; a
     * missing package, null or empty signatures, or any exception gives false.
     */
    private boolean hasSameSignature(PackageManager pm, String packageName, File apkFile)
    {
        try
        {
            // GET_SIGNATURES asks the PackageManager to fill the signatures array for both the
            // archive and the installed package.
            PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installedInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            // An archive that cannot be parsed returns null from getPackageArchiveInfo, so a
            // damaged or partial download fails this check.
            if (archiveInfo == null || installedInfo == null
                    || archiveInfo.signatures == null || installedInfo.signatures == null
                    || archiveInfo.signatures.length == 0)
            {
                return false;
            }
            // Both the package name and every signature must match; the same package name signed
            // with a different key gives false.
            return packageName.equals(archiveInfo.packageName)
                    && Arrays.equals(archiveInfo.signatures, installedInfo.signatures);
        } catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }
    }
}
