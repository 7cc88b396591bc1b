/*
 * Pushes the phone's current time to the device as one command, choosing the payload by whether
 * the app context reports time-zone support; an exception is only printed, so on failure nothing
 * is sent.
 */
package controller;

import app.Vispect_SDK_AppContext;

import bean.Command;

import java.util.TimeZone;

import utils.Vispect_SDK_CodeUtil;
import utils.Vispect_SDK_DataTypeChangeHelper;

// 发送当前时间；支持时区时附带时区名称和时区ID
final class ClockSyncTask implements Runnable{
	  public final void run()
      {
        try
        {
          // With support the payload is the UTC millisecond timestamp, then the zone's short
          // standard-time name passed through fullbyte with 9, then the zone ID, all as hex, under
          // command {1, 2}.
          if (Vispect_SDK_AppContext.getInstance().isTimeZoneSupported())
          {
            StringBuffer buffer = new StringBuffer();
            long now = System.currentTimeMillis();
            byte[] timeBytes = Vispect_SDK_CodeUtil.longToBytes(now);
            buffer.append(Vispect_SDK_CodeUtil.bytesToString(timeBytes));
            byte[] zoneNameBytes = TimeZone.getDefault().getDisplayName(false, 0).getBytes("UTF-8");
            byte[] paddedZoneName = Vispect_SDK_DataTypeChangeHelper.fullbyte(zoneNameBytes, 9);
            buffer.append(Vispect_SDK_CodeUtil.bytesToString(paddedZoneName));
            byte[] zoneIdBytes = TimeZone.getDefault().getID().getBytes("UTF-8");
            buffer.append(Vispect_SDK_CodeUtil.bytesToString(zoneIdBytes));
            Command command = CommandCenter.buildCommand(buffer.toString(), new int[] { 1, 2 });
            Vispect_SDK_AppContext.getInstance().sendCommand(command.getHexString());
          }
          else
          {
            // Otherwise it sends local wall-clock millis under {1, 1}; getOffset includes daylight
            // saving, so at UTC+8 it adds 28,800,000 ms.
            Command command = CommandCenter.buildCommand(Vispect_SDK_CodeUtil.bytesToString(Vispect_SDK_CodeUtil.longToBytes(System.currentTimeMillis() + TimeZone.getDefault().getOffset(System.currentTimeMillis()))), new int[] { 1, 1 });
            Vispect_SDK_AppContext.getInstance().sendCommand(command.getHexString());
          }
        }catch(Exception e){
        	e.printStackTrace();
        }
       
      }
}
