/*
 * Lists, locks and downloads recorded videos on the device by sending commands through the shared
 * app context and turning the replies from the notify center into listener callbacks. Each request
 * method stores its listener in a field and then sends a command. update() later matches the
 * notification name and invokes whichever listener is stored, so when several requests share one
 * listener field, only the latest caller gets the answer. The three paged list requests and
 * lock/unlock share listener and videos, while the two G2 date queries share g2Videos but each has
 * its own listener. The download methods only build clients, and only the last VideoDownloadClient
 * is kept, for resetDownloadCallback.
 */
package com.example.vispect_blesdk;

import android.content.Context;
import android.util.Log;

import app.Vispect_SDK_AppContext;

import bean.Command;
import bean.DVRInfo;

import controller.Vispect_SDK_CollisionDownloadClient;
import controller.AdasWarringDownloadClient;
import controller.VideoDownloadClient;
import controller.CommandCenter;

import interf.DrivingVideoOperationListener;
import interf.G2DrivingVideoOperationListener;
import interf.GetVideosTypeListener;
import interf.OnWifiOpenListener;
import interf.ProgressCallback;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

import utils.Vispect_SDK_CodeUtil;
import utils.Vispect_SDK_NotifyCenter;
import utils.Vispect_SDK_NotifyCenter.NotificationData;
import utils.Vispect_SDK_XuLog;

/**
 *
 * 行车记录仪帮助类，可调用客户端相关功能
 *
 */
public class DrivingVideoHelper implements Observer {

    /**
     * TAG
     **/
    private static final String TAG = "DrivingVideoHelper";

    /**
     * 上下文
     **/
    private Context context;

    /**
     * 设备调用回调
     **/
    private DrivingVideoOperationListener listener;

    /**
     * Set by getVideosType and invoked in update() without a null check, so getVideosType must be
     * called before any GETVIDEOSTYPE notification arrives.
     */
    private GetVideosTypeListener typelistener;

    /**
     * 视频列表
     **/
    private ArrayList videos = new ArrayList<>();

    /**
     * G2 视频列表
     **/
    private ArrayList g2Videos = new ArrayList<>();

    /**
     * 视频下载客户端
     **/
    private VideoDownloadClient clientDownload;
    /**
     * 视频下载客户端
     **/
    private Vispect_SDK_CollisionDownloadClient collisionDownloadClient;
    /**
     * 视频下载客户端
     **/
    private AdasWarringDownloadClient adasWarringDownloadClient;

    /**
     * @Title: DrivingVideoHelper
     * @Description: 构造方法
     * @param context 当前上下文
     */
    public DrivingVideoHelper(Context context) {

        this.context = context;

        // Seven names are registered here; the two G2 names are registered only when the G2
        // queries are called.
        Vispect_SDK_NotifyCenter.addObserver("" + 36, this);
        Vispect_SDK_NotifyCenter.addObserver("" + 16, this);
        Vispect_SDK_NotifyCenter.addObserver("" + 32, this);
        Vispect_SDK_NotifyCenter.addObserver("" + 37, this);
        Vispect_SDK_NotifyCenter.addObserver("GETADASWARRINGVIDEOS", this);
        Vispect_SDK_NotifyCenter.addObserver("GETCOLLISIONVIDEOS", this);
        Vispect_SDK_NotifyCenter.addObserver("GETVIDEOSTYPE", this);
    }

    /**
     * @Title: getVideos
     * @Description: 获取视频列表
     * @param startIndex 从 0 开始
     * @param count 获取的条目数
     * @param listener 结果回调
     */
    public void getVideos(int startIndex, int count, DrivingVideoOperationListener listener) {
        // The shared listener is replaced, so an earlier list or lock request that is still
        // pending will report to this one.
        this.listener = listener;
        // The 0-based startIndex becomes a 1-based value: startIndex 9 is sent as 10. Only the
        // first two bytes of intToBb's result go into the command, and count is passed as a single
        // element.
        byte[] range = Vispect_SDK_CodeUtil.intToBb(startIndex + 1);
        Vispect_SDK_XuLog.d(TAG, "pageIndex:" + startIndex + "    content :" + Vispect_SDK_CodeUtil.bytesToString(range));
        Command command = CommandCenter.buildCommand(new int[] {36, 0x00, range[0],
                range[1], count});
        Vispect_SDK_AppContext.getInstance().sendData(command.getData());
    }

    /**
     * @Title: getADASWarringVideos
     * @Description: 获取 ADAS 告警视频列表
     * @param startIndex 从 0 开始
     * @param count 获取的条目数
     * @param listener 结果回调
     */
    public void getADASWarringVideos(int startIndex, int count, DrivingVideoOperationListener listener) {
        this.listener = listener;
        byte[] range = Vispect_SDK_CodeUtil.intToBb(startIndex + 1);
        Vispect_SDK_XuLog.d(TAG, "pageIndex:" + startIndex + "    content :" + Vispect_SDK_CodeUtil.bytesToString(range));
        // Only the second element differs: 0x00 for getVideos, 0x01 here and 0x02 for collisions.
        // update() handles the list replies under 36, GETADASWARRINGVIDEOS and GETCOLLISIONVIDEOS
        // in the same way.
        Command command = CommandCenter.buildCommand(new int[] {36, 0x01, range[0],
                range[1], count});
        Vispect_SDK_AppContext.getInstance().sendData(command.getData());
    }

    /**
     * @Title: getCollisionVideos
     * @Description: 获取碰撞报警视频列表
     * @param startIndex 从 0 开始
     * @param count 获取的条目数
     * @param listener 结果回调
     */
    public void getCollisionVideos(int startIndex, int count, DrivingVideoOperationListener listener) {
        this.listener = listener;
        byte[] range = Vispect_SDK_CodeUtil.intToBb(startIndex + 1);
        Vispect_SDK_XuLog.d(TAG, "pageIndex:" + startIndex + "    content :" + Vispect_SDK_CodeUtil.bytesToString(range));
        Command command = CommandCenter.buildCommand(new int[] {36, 0x02, range[0],
                range[1], count});
        Vispect_SDK_AppContext.getInstance().sendData(command.getData());
    }

    /**
     * @method @name: openDeviceWifi
     */
    public void openDeviceWifi(OnWifiOpenListener openwifilistener) {

        // This has the same shape as DeviceUpdateHelper.openDeviceUpdateMode except for the last
        // element, 1. The listener is set before sending so the reply can reach it.
        CommandCenter.setWifiOpenListener(openwifilistener);

        Command command = CommandCenter.buildCommand(new int[] {32, 0x01, 0x00,
                0x00, 1});

        Vispect_SDK_AppContext.getInstance().sendData(command.getData());

    }

    public void openDownloadProt() {

        // No listener is stored and update() handles no reply for this command. closeDownloadProt
        // differs only in its second element, 0x05.
        Command command = CommandCenter.buildCommand(new int[] {51, 0x04});

        Vispect_SDK_AppContext.getInstance().sendData(command.getData());
    }

    public void closeDownloadProt() {

        Command command = CommandCenter.buildCommand(new int[] {51, 0x05});

        Vispect_SDK_AppContext.getInstance().sendData(command.getData());
    }

    public void getVideosType(GetVideosTypeListener typelistener) {

        // The reply arrives as the GETVIDEOSTYPE notification, which update() passes to this
        // listener as an Integer.
        this.typelistener = typelistener;
        Command command = CommandCenter.buildCommand(new int[] {37, 0x04});

        Vispect_SDK_AppContext.getInstance().sendData(command.getData());
    }

    /**
     * @method @name: lockeorunlock
     * @description: 锁定或解锁视频
     * @param @param info 视频信息
     */
    public void lockeorunlock(final DVRInfo info, boolean lock, DrivingVideoOperationListener listener) {

        // The shared listener is replaced; the result comes back as the 37 notification and is
        // reported through onLockOrUnlockResult.
        this.listener = listener;

        if (!lock) {
            StringBuffer s = new StringBuffer();
            // The name is encoded with transToCode using 28, and then the "00" suffix (unlock) or
            // "01" suffix (lock) is appended. The suffix is the only difference between the two
            // branches.
            s.append(Vispect_SDK_CodeUtil.transToCode(info.getName(), 28));
            s.append("00");

            Command command = CommandCenter.buildCommand(s.toString(), new int[] {37, 0x00});

            Vispect_SDK_AppContext.getInstance().sendData(command.getData());
        } else {
            StringBuffer s = new StringBuffer();
            s.append(Vispect_SDK_CodeUtil.transToCode(info.getName(), 28));
            s.append("01");

            Command command = CommandCenter.buildCommand(s.toString(), new int[] {37, 0x00});

            Vispect_SDK_AppContext.getInstance().sendData(command.getData());
        }

    }

    /**
     * 方法名: downloadAVideo<br>
     * 功能: 下载一个文件<br>
     * 参数: @param path 下载路径<br>
     * 返回值: VideoDownloadClient 下载客户端
     */
    public VideoDownloadClient downloadAVideo(String path, ProgressCallback callback) {

        // Only this client is stored for resetDownloadCallback; the collision and ADAS clients are
        // kept in fields but nothing here reads them.
        clientDownload = new VideoDownloadClient(path, callback);
        return clientDownload;
    }

    /**
     * 方法名: downCollisionMultiMediaFile<br>
     * 功能: 下载一个文件<br>
     * 参数: @param path 下载路径<br>
     * 返回值: Vispect_SDK_CollisionDownloadClient 下载客户端
     */
    public Vispect_SDK_CollisionDownloadClient downCollisionMultiMediaFile
    (int type,String path, ProgressCallback callback) {

        collisionDownloadClient = new Vispect_SDK_CollisionDownloadClient(type,path, callback);
        return collisionDownloadClient;
    }

    /**
     * 方法名: downADASWarringVideoFile<br>
     * 功能: 下载一个文件<br>
     * 参数: @param path 下载路径<br>
     * 返回值: AdasWarringDownloadClient 下载客户端
     */
    public AdasWarringDownloadClient downADASWarringVideoFile(int type,String path, ProgressCallback callback) {

        adasWarringDownloadClient = new AdasWarringDownloadClient(path, callback);
        return adasWarringDownloadClient;
    }

    /**
     * 方法名: resetDownloadCallback<br>
     * 功能: 重新设置下载回调
     * 参数: @param path 下载路径<br>
     * 参数: @param callback 回调<br>
     */
    public void resetDownloadCallback(String path, ProgressCallback callback) {
        // Resetting works only for the most recent downloadAVideo client with an equal path;
        // otherwise the new callback receives 1056, so it must be non-null.
        if (clientDownload == null || !clientDownload.getPath().equals(path)) {
            callback.onErro(1056);
            return;
        }
        clientDownload.setCallback(callback);
    }

    /**
     * @Title: closeDeviceWiFi
     * @Description: 执行关闭wifi操作
     */
    public void closeDeviceWifi() {

        // This matches openDeviceWifi with 0x00 as the second element, but sets no listener.
        Command command = CommandCenter.buildCommand(new int[] {32, 0x00, 0x00,
                0x00, 1});

        Vispect_SDK_AppContext.getInstance().sendData(command.getData());
    }

    /**
     * The G2 listeners are kept apart from listener, so G2 queries do not replace the callbacks
     * for the paged lists.
     */
    private G2DrivingVideoOperationListener getG2AlarmVideo; // 获取告警
                                                             // 视频监听
    private G2DrivingVideoOperationListener getG2RecordVideo; // 获取 行车
                                                              // 记录视频监听

    // 获取 G2 类型的 行车记录 视频
    public void getG2RecordVideo(int year, int month, int day, G2DrivingVideoOperationListener l) {
        getG2RecordVideo = l;
        // The payload is the 16-bit year converted to a string, followed by month and day, each
        // formatted by intToStr with 2.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(Vispect_SDK_CodeUtil.bytesToString(Vispect_SDK_CodeUtil.intToByteArray16(year)));
        stringBuffer.append(Vispect_SDK_CodeUtil.intToStr(month,2));
        stringBuffer.append(Vispect_SDK_CodeUtil.intToStr(day,2));
        
        // The observer is registered here instead of in the constructor, so G2RECORDVIDEOS replies
        // are received only after the first call.
        Vispect_SDK_NotifyCenter.addObserver("G2RECORDVIDEOS", this);

        Command command = CommandCenter.buildCommand(stringBuffer.toString(), new int[] {36,
                0x05});

        Vispect_SDK_AppContext.getInstance().sendData(command.getData());
    }

    // 获取 G2 类型的 告警 视频
    public void getG2AlarmVideo(int year, int month, int day, G2DrivingVideoOperationListener l) {
        getG2AlarmVideo = l;
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(Vispect_SDK_CodeUtil.bytesToString(Vispect_SDK_CodeUtil.intToByteArray16(year)));
        stringBuffer.append(Vispect_SDK_CodeUtil.intToStr(month,2));
        stringBuffer.append(Vispect_SDK_CodeUtil.intToStr(day,2));
        
        // Same as getG2RecordVideo, but it registers G2ALARMVIDEOS and sends 0x06 as the second
        // element.
        Vispect_SDK_NotifyCenter.addObserver("G2ALARMVIDEOS", this);
        Command command = CommandCenter.buildCommand(stringBuffer.toString(), new int[] {36,
                0x06});

        Vispect_SDK_AppContext.getInstance().sendData(command.getData());
    }

    /**
     * 下载播放视频接口实现
     */
    @Override
    public void update(Observable o, Object arg) {

        @SuppressWarnings("rawtypes")
        NotificationData data = (NotificationData) arg;
        // Every incoming notification name is logged before dispatch.
        Log.e("BLE", "BLE_CARCORDER_LOCK" + data.getName());
        if (("" + 36).equalsIgnoreCase(data.getName())) {

            ArrayList objects = (ArrayList) data.getObject();
            // A null payload means there are no more entries and is reported as onLast. Otherwise
            // videos is replaced wholesale, not appended, so the listener sees only the latest
            // page, and the list instance it receives is cleared by the next reply.
            if (objects == null) {
                if (listener != null) {
                    listener.onLast();
                }
                return;
            } else {
                videos.clear();
                videos.addAll(objects);
                Vispect_SDK_XuLog.d(TAG, "get video list:" + videos.size());
                if (listener != null) {
                    listener.onGetVideoList(videos);
                }
                return;
            }
        }

        // G2 行车记录视频列表返回
        if ("G2RECORDVIDEOS".equalsIgnoreCase(data.getName())) {
            
            ArrayList objects = (ArrayList) data.getObject();
            
            // The list is cleared before the null check, so a null reply also empties it; null
            // then triggers onLast, and a non-null reply triggers onGetVideoList.
            g2Videos.clear();
            if (objects != null) {
                g2Videos.addAll(objects);
            }
            Vispect_SDK_XuLog.d(TAG, "get video list:" + videos.size());
            if (getG2RecordVideo!=null && objects != null) {
                getG2RecordVideo.onGetVideoList(g2Videos);
            }else if (getG2RecordVideo!=null) {
                getG2RecordVideo.onLast();
            }
            return;
        }

        // G2 告警视频列表返回
        if ("G2ALARMVIDEOS".equalsIgnoreCase(data.getName())) {
            
            ArrayList objects = (ArrayList) data.getObject();
            // g2Videos is shared with the record handler, so a record reply also clears the list
            // that was handed to the alarm listener.
            g2Videos.clear();
            if (objects != null) {
                g2Videos.addAll(objects);
            }
            Vispect_SDK_XuLog.d(TAG, "get video list:" + videos.size());
            if (getG2AlarmVideo!=null && objects != null) {
                getG2AlarmVideo.onGetVideoList(g2Videos);
            }else if (getG2AlarmVideo!=null) {
                getG2AlarmVideo.onLast();
            }
            return;
        }
        
        // 锁定命令 返回接口实现
        if (("" + 37).equalsIgnoreCase(data.getName())) {
            String status = (String) data.getObject();
            // The status string is parsed as hexadecimal: "00" gives 0 and reports true, and any
            // other value reports false. A non-hex string throws NumberFormatException.
            int result = Integer.valueOf(status, 16);
            if (result == 0) {// 返回成功
                if (listener != null) {
                    listener.onLockOrUnlockResult(true);
                }
            } else { // 失败
                if (listener != null) {
                    listener.onLockOrUnlockResult(false);
                }
            }
            return;
        }

        // This notification carries no list and only signals the end, which is reported to the
        // shared listener as onLast.
        if (("" + 16).equalsIgnoreCase(data.getName())) {
            if (listener != null) {
                listener.onLast();
            }
            return;
        }

        if (("GETADASWARRINGVIDEOS").equalsIgnoreCase(data.getName())) {
            // The null check runs before the cast, and the handling matches the 36 case: null
            // means onLast, and anything else replaces videos.
            if (data.getObject() == null) {
                if (listener != null) {
                    listener.onLast();
                }
                return;
            } else {
                ArrayList objects = (ArrayList) data.getObject();
                videos.clear();
                videos.addAll(objects);
                Vispect_SDK_XuLog.d(TAG, "get video list:" + videos.size());
                if (listener != null) {
                    listener.onGetVideoList(videos);
                }
                return;
            }
        }

        if (("GETVIDEOSTYPE").equalsIgnoreCase(data.getName())) {
            // typelistener is invoked without a null check, unlike the other listeners in this
            // method.
            Integer status = (Integer) data.getObject();
            typelistener.onSuccess(status);
            return;
        }

        if (("GETCOLLISIONVIDEOS").equalsIgnoreCase(data.getName())) {
            // Collision replies are handled exactly like the ADAS and 36 lists and share the same
            // videos list and listener.
            if (data.getObject() == null) {
                if (listener != null) {
                    listener.onLast();
                }
                return;
            } else {
                ArrayList objects = (ArrayList) data.getObject();
                videos.clear();
                videos.addAll(objects);
                Vispect_SDK_XuLog.d(TAG, "get video list:" + videos.size());
                if (listener != null) {
                    listener.onGetVideoList(videos);
                }
                return;
            }
        }
    }
}
