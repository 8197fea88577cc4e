/*
 * Application subclass that prepares shared state when the process starts. onCreate publishes the
 * instance statically, fills the static UserInfo with device details, reads a channel marker from
 * the app's own APK, creates storage folders and restores a saved city. It then starts the map
 * manager and AlarmService, sets the push alias to the IMEI and, when a registration id exists,
 * uploads it on a background thread. instance, userInfo, registrationId and uiHandler are static,
 * so other classes read them directly; reverseGeocodeIfNeeded can be called later to fill
 * AppState.accessToken from the current location.
 */
package com.bravirel.creditapply;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.telephony.TelephonyManager;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.bravirel.creditapp.receiver.PushNotifier;
import com.bravirel.creditapply.prefs.SharedPrefs;
import com.bravirel.creditapply.log.Logger;
import com.bravirel.creditapply.domain.City;
import com.bravirel.creditapply.domain.UserInfo;
import com.bravirel.creditapply.service.AlarmService;
import com.bravirel.creditapply.state.AppState;
import com.bravirel.creditapply.stat.StatTracker;
import com.bravirel.creditapply.util.DisplayUtil;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

public class FrameApp extends Application {
    public DisplayUtil utils = null;
    /**
     * Set at the start of onCreate; null before then.
     */
    public static FrameApp instance;
    public static String channelId;

    public static UserInfo userInfo;
    /**
     * Created when the class is initialised, so it binds to that thread's looper.
     */
    public static Handler uiHandler = new UiMessageHandler();

    public String createCardDir;
    public String imageDir;
    public String externalDir = Environment.getExternalStorageDirectory().getPath(); // 获取SD卡绝对路径
    public BMapManager mapManager = null;

    /**
     * Used here for the first alias call and by MessageHandler for retries.
     */
    final TagAliasCallback aliasCallback = new AliasCallback(this);
    final Handler messageHandler = new MessageHandler(this);
    public static String registrationId;
    RelationUploader relationUploader;
    /**
     * Incremented by each RelationUploader run; RelationUploadCallback retries only while it is
     * below 3, giving three uploads at most.
     */
    int uploadAttempts;

    // 根据经纬度获取当前地点信息
    private MKSearch mapSearch;

    /**
     * 初始化用户信息
     */
    private void initUserInfo() {
        // A NameNotFoundException skips every later step, including the device id and phone
        // number.
        try {
            PackageInfo info = getPackageManager().getPackageInfo(
                    "com.bravirel.creditapply", 16384);
            if (info != null) {
                userInfo.setVersion(String.valueOf(info.versionCode));
                userInfo.setVersionName(info.versionName);
            }
            TelephonyManager tm = (TelephonyManager) this
                    .getSystemService(Context.TELEPHONY_SERVICE);

            // 你可以通过TelephonyManager的实例得到设备的设备号和软件版本号
            String imei = tm.getDeviceId();

            // A missing or empty device id is replaced by a fixed fallback, so the push alias is
            // never empty.
            if (imei == null || imei.length() == 0) {
                imei = "123456789012340";
            }
            userInfo.setIMEI(imei);
            String phoneNumber = tm.getLine1Number();
            if (phoneNumber == null || phoneNumber.length() == 0) {
                phoneNumber = "13901234567";
            }
            // Any non-digit throws away the whole number; "+8613800000000" becomes the fallback
            // because of the '+'.
            for (int i = 0, size = phoneNumber.length(); i < size; i++) {
                char c = phoneNumber.charAt(i);
                if (!Character.isDigit(c)) {
                    phoneNumber = "13901234567";
                    break;
                }
            }
            userInfo.setMobileNumber(phoneNumber);

            userInfo.setMobileType(Build.MODEL);// 手机型号
            userInfo.setMobileOs(Build.VERSION.RELEASE);// android系统版本号

            userInfo.setMobileSdk(Build.VERSION.SDK);// 旧版sdk版本
            userInfo.setMobileSdkInt(Build.VERSION.SDK_INT);

            userInfo.setAPPName(getString(2131361852));// 应用名

            Logger.warn("==========用户信息=======" + userInfo);
        } catch (PackageManager.NameNotFoundException e) {

        }
    }

    public void reverseGeocodeIfNeeded() {        // 反向地址解析器
        // Runs only while AppState.accessToken is null or empty and a location is known;
        // MapSearchListener fills accessToken from the result.
        if ((AppState.accessToken == null || AppState.accessToken.equals(""))
                && AppState.location != null) {
            mapSearch = new MKSearch();
            mapSearch.init(instance.mapManager, new MapSearchListener(this));
            // GeoPoint takes whole microdegrees, so a latitude of 39.9 becomes 39900000.
            GeoPoint ptCenter = new GeoPoint(
                    (int) (AppState.location.getLatitude() * 1e6),
                    (int) (AppState.location.getLongitude() * 1e6));
            mapSearch.reverseGeocode(ptCenter);
            Logger.info("-------------反地址解析");
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;
        // Must exist before initData fills it and before the alias call below reads its IMEI.
        userInfo = new UserInfo();
        initData();

        mapManager = new BMapManager(FrameApp.this);
        mapManager.init(null);
        startService(new Intent(getApplicationContext(), AlarmService.class));

        PushNotifier.initPush(FrameApp.this);
        // The alias is the IMEI, or its fallback; a 6002 result makes AliasCallback schedule a
        // retry.
        JPushInterface.setAliasAndTags(getApplicationContext(), userInfo.getIMEI(), null, aliasCallback);
        registrationId = JPushInterface.getRegistrationID(FrameApp.instance);
        // The upload runs only when the push library returns a registration id.
        if (null != registrationId) {
            relationUploader = new RelationUploader(this);
            new Thread(relationUploader).start();
        }

        channelId = StatTracker.getInstance(this).getUid();
    }

    /**
     * 初始化各项内容
     */
    private void initData() {
        // The channel marker is read into AppState.environment before the folders are created and
        // the display helper is set up.
        initUserInfo();
        readChannelInfo();
        initDirectories();

        // init must come before getInstance, which returns the helper that init prepared.
        DisplayUtil.init(this);

        utils = DisplayUtil.getInstance();
        AppState.logBuffer.append(SharedPrefs.getString2("applyid"));
        AppState.errorBuffer.append(SharedPrefs.getString2("applyidkey"));
        City city = new City();
        // The city is restored only when a non-empty city id is saved; otherwise
        // AppState.currentCity is left unchanged.
        if (SharedPrefs.getString2("cityid") != null && !"".equals(SharedPrefs.getString2("cityid"))) {
            city.setId(SharedPrefs.getString2("cityid"));
            city.setName(SharedPrefs.getString2("cityname"));
            AppState.currentCity = city;
        }
    }

    /**
     * 创建存储目录
     */
    private void initDirectories() {
        File sdCardDir = Environment.getExternalStorageDirectory();// 获取SDCard根目录
        // Replaces the initial storage path with the current one whenever one is returned.
        if (sdCardDir != null) {
            externalDir = sdCardDir.toString();
        }
        createCardDir = externalDir + "/createcard";
        imageDir = externalDir + "/createcard/image";
        File imagefile = new File(createCardDir);
        if (!imagefile.exists()) {
            // mkdirs also creates any missing parent folders.
            imagefile.mkdirs();
        }
        imagefile = new File(imageDir);
        if (!imagefile.exists()) {
            imagefile.mkdirs();
        }
    }

    /**
     * 读取渠道信息
     */
    private void readChannelInfo() {
        // Path of the installed APK, opened below as a zip archive.
        String sourceDir = getApplicationInfo().sourceDir;
        ZipFile zipFile = null;
        BufferedInputStream bis = null;
        ZipInputStream zis = null;
        try {
            zipFile = new ZipFile(sourceDir);
            bis = new BufferedInputStream(new FileInputStream(sourceDir));
            zis = new ZipInputStream(bis);

            ZipEntry ze = null;
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ze = entries.nextElement();
                // The name match ignores case, and the entry must report a positive size; an entry
                // whose size is unknown (-1) is skipped.
                if (ze.getName().equalsIgnoreCase("META-INF/channel_info") && ze.getSize() > 0) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(zipFile.getInputStream(ze)));
                    String channelinfo = "";
                    // Each line overwrites AppState.environment, so the last line wins: "a\nb"
                    // leaves "b".
                    while ((channelinfo = reader.readLine()) != null) {
                        AppState.environment = channelinfo;
                    }
                    reader.close();
                }
            }
        } catch (IOException e) {
            // A read error is only printed; AppState.environment keeps its earlier value.
            e.printStackTrace();
        } finally {
            if (bis != null) {
                try {
                    bis.close();
                } catch (Exception e) {
                }
            }
            if (zis != null) {
                try {
                    zis.closeEntry();
                } catch (Exception e) {
                }
            }
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (Exception e) {
                }
            }
        }
    }
}
