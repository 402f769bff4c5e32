/*
 * Builds and parses the binary packets of the notice socket protocol. parseData checks a six-byte
 * header: two marker bytes, OS, version, command class and sub-command. It then either reacts to a
 * login reply by starting the heartbeat alarm, or unpacks a push packet: it reads a big-endian
 * length, decrypts the payload, decodes it as UTF-16LE JSON, acknowledges with a heartbeat packet
 * and hands the messages to NoticeManager. The other helpers convert numbers to and from
 * big-endian byte arrays and build the login and heartbeat packets from the stored user id.
 */
package com.milevan.onenoticebusiness.utils;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.milevan.onenoticebusiness.OneNoticeBusiness;
import com.milevan.onenoticebusiness.model.chat.MessageModel;
import com.milevan.onenoticebusiness.socket.call.OutputListener;
import com.milevan.onenoticebusiness.socket.manager.NoticeManager;
import com.milevan.onenoticebusiness.socket.manager.SocketThreadManager;
import com.milevan.onenoticebusiness.socket.tea.TEAUtils;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.List;

public class DataUtils {

    private static String TAG = "SocketDataUtils";
    public static final byte HEART_CMD = 0x10;
    public static final byte LOGIN_CMD = 0x11;
    public static final byte LOGOUT_CMD = 0x13;

    public static final byte PUSH_CMD = (byte)0x90; //推送包
    /**
     * 唯一识别子cmd
     */
    public static final byte PUSH_CMD1 = 0x01;

    /**
     * 唯一识别子cmd
     */
    public static final byte PUSH_CMD2 = 0x02;
    /**
     * 数据包头
     */
    public static final byte HEAD_BYTE1 = (byte)0xfa;
    public static final byte HEAD_BYTE2 = (byte)0xfb;
    public static final byte SYSTEM_OS = 0x02 ;
    public static final byte VERSION = 0x01 ;
    public static final byte BYTE_0 = 0x00 ;

    /**
     * 解析数据
     * @param data 接收包数据
     */
    public static void parseData(byte[] data){
        // Six bytes are required before any header index is read, so indexes 0 to 5 below cannot
        // overflow.
        if(data == null || data.length < 6){
            Log.e(TAG,"解析错误，数据长度不对");
            return;
        }
        if(!(data[0] == HEAD_BYTE1 && data[1] == HEAD_BYTE2)){
            Log.e(TAG,"解析错误，包头不对");
            return;
        }
        if(!(data[2]  == SYSTEM_OS)){
            Log.e(TAG,"解析错误，系统os不对");
            return;
        }
        if(!(data[3]  == VERSION)){
            Log.e(TAG,"解析错误，版本不对");
            return;
        }
        // Byte 4 is the command class: 0 for login and logout replies, PUSH_CMD for pushes. Byte 5
        // is the sub-command.
        if(data[4] == BYTE_0){//登陆包和登出包
            switch (data[5]){
                case LOGIN_CMD:{//登录包
                    Log.e(TAG,"登陆包回应---->");
                    // A login reply starts the heartbeat alarm, which first fires 5 seconds later.
                    AlarmUtil.setAlarm(OneNoticeBusiness.getInstance(), AlarmUtil.HEART_ID);
                    break;
                }
                case LOGOUT_CMD:{//登出包
                    Log.e(TAG,"登出包回应---->");
                    break;
                }
                default:{
                    Log.e(TAG,"解析错误，协议cmd不对");
                }
            }
        }else if(data[4] == PUSH_CMD && data[5] == PUSH_CMD2){//推送包
            // 数据长度位于第16~19字节，其后为加密数据
            int index_3 = 16;
            // The header plus the length field need 20 bytes before the length can be read.
            if(data.length < index_3 + 4){
                Log.e(TAG,"解析错误，数据长度不对");
                return;
            }
            int index_4 = 0;
            byte[] lengthBytes = new byte[4];
            for(int i=0;i<4;i++){
                lengthBytes[index_4] = data[index_3];
                index_3++;
                index_4++;
            }
            int len = byte4ToInt(lengthBytes);
            // After the loop index_3 is 20, so the payload must fit in the bytes that follow: a
            // 30-byte packet allows len up to 10. A negative len, which comes from a high first
            // length byte, is rejected too.
            if(len < 0 || len > data.length - index_3){
                Log.e(TAG,"解析错误，数据长度不对");
                return;
            }
            byte[] real_data = new byte[len];
            int index_5 = 0;
            for(int i=0;i<len;i++){
                real_data[index_5] = data[index_3];
                index_3++;
                index_5++;
            }
            byte[] decrypt = TEAUtils.decrypt(real_data,null);
            try {
                String noti_content = new String(decrypt,"UTF-16LE");
                Log.e(TAG,"服务器下发信息 ： "+noti_content);
                byte[] heartInfoPacket = DataUtils.getHeartInfoPacket();
                // The acknowledgement goes out before the JSON is parsed, so a payload that fails
                // to parse is still acknowledged.
                SocketThreadManager.sharedInstance().sendPushMsg(heartInfoPacket, new OutputListener() {
                    @Override
                    public void onSuccess(byte[] data) {
                        Log.e(TAG,"响应服务器下发信息"+"成功----》");
                    }

                    @Override
                    public void onFail(byte[] data, Exception e) {
                        Log.e(TAG,"响应服务器下发信息"+"失败----》");
                    }
                });

                // The payload is a JSON array; trim drops surrounding whitespace before Gson reads
                // it.
                List<MessageModel> list = jsonToList(noti_content.trim(),MessageModel[].class);
                NoticeManager.notice(list);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                Log.e(TAG,"服务器下发信息转换异常！");
            } catch (JsonSyntaxException e){
                e.printStackTrace();
                Log.e(TAG,"json解析异常！");
            }

        }else{
            Log.e(TAG,"解析错误，协议cmd不对");
        }


    }

    /**
     * 将一个json格式的字符串转换为java的list对象
     * @param json json字符串
     * @param t 转换对象的类的数组形式（例如:XXX[].class）
     * @param <T> 转换对象的类型
     */
    public static <T> List<T> jsonToList(String json,Class<T[]> t){

        // Arrays.asList wraps the parsed array in a fixed-size list, so callers cannot add or
        // remove items.
        return Arrays.asList(new Gson().fromJson(json,t));
    }

    // int转4位byte数组（高位在前）
    public static byte[] intToBytes(int value)
    {
        byte[] src = new byte[4];
        // Unsigned shifts, high byte first: 511 becomes {0, 0, 1, -1}.
        src[0] = (byte) (value >>> 24);
        src[1] = (byte) (value >>> 16);
        src[2] = (byte) (value >>> 8);
        src[3] = (byte) (value);
        return src;
    }

    public static int byte4ToInt(byte[] res) {
        if(res == null || res.length != 4){
            throw new IllegalArgumentException("byte数组必须不为空,并且是4位!");
        }
        // Masking with 0xff stops sign extension: {0, 0, 1, -1} gives 511, whereas an unmasked -1
        // would set every bit.
        return (res[0] & 0xff) << 24 | (res[1] & 0xff) << 16
                | (res[2] & 0xff) << 8 | (res[3] & 0xff);
    }

    // long转8位byte数组（高位在前）
    public static byte[] longToByte8(long x) {
        byte[] b = new byte[8];
        b[0] = (byte) (x >> 56);
        b[1] = (byte) (x >> 48);
        b[2] = (byte) (x >> 40);
        b[3] = (byte) (x >> 32);
        b[4] = (byte) (x >> 24);
        b[5] = (byte) (x >> 16);
        b[6] = (byte) (x >> 8);
        b[7] = (byte) (x & 0xff);
        return b;
    }

    // long转64位byte数组，每位一个比特
    public static byte[] longToByte64(long x) {
        byte[] b = new byte[64];
        int len = b.length;
        // Fills from the last element, so b[63] holds the lowest bit; for 5 the array ends in 1,
        // 0, 1.
        for (int i = len - 1; i >=0 ; i--) {
            b[i] = (byte) (x & 1);
            x = x >> 1;
        }
        return b;
    }

    // short转byte数组
    public static byte[] shortToBytes(short value) {
        byte[] bytes = new byte[4];
        bytes[0] = (byte) (value >>> 8);
        bytes[1] = (byte) value;
        return bytes;
    }

    public static byte[] doubleToByte8(double num){
        // IEEE 754 bits of the double, written high byte first.
        long z=Double.doubleToLongBits(num);
        return longToByte8(z);
    }

    /**
     * float转换byte
     *
     * @param f
     */
    public static byte[] floatToBytes(float f){
        // Round-trips with byte4ToFloat through the same big-endian layout.
        int fbit = Float.floatToIntBits(f);
        return intToBytes(fbit);
    }

    /**
     * byte转换float
     *
     * @param bytes
     */
    public static float byte4ToFloat(byte[] bytes){
        if (bytes == null || bytes.length != 4) {
            throw new IllegalArgumentException("byte数组必须不为空,并且是4位!");
        }

        return Float.intBitsToFloat(byte4ToInt(bytes));
    }

    /**
     * 登录包数据：用户ID(4字节) + 系统os + 0
     */
    public static byte[] getLoginInfoPacket(){
        SPUtils instance = SPUtils.getInstance();
        int userId = instance.getInt("user_id",0);
        // Layout is a 4-byte big-endian user id, then SYSTEM_OS, then 0, so user id 258 gives 00
        // 00 01 02 02 00. A missing user_id is sent as 0.
        byte[] loginDatas = new byte[6];
        byte[] userIdBytes = intToBytes(userId);

        System.arraycopy(userIdBytes,0,loginDatas,0,userIdBytes.length);
        System.arraycopy(new byte[]{SYSTEM_OS},0,loginDatas,4,1);
        System.arraycopy(new byte[]{BYTE_0},0,loginDatas,5,1);
        return loginDatas;
    }

    public static byte[] getHeartInfoPacket(){
        SPUtils instance = SPUtils.getInstance();
        int userId = instance.getInt("user_id",0);
        // The heartbeat packet is only the 4-byte big-endian user id.
        byte[] datas = new byte[4];
        byte[] userIdBytes = intToBytes(userId);
        System.arraycopy(userIdBytes,0,datas,0,userIdBytes.length);
        return datas;
    }

}
