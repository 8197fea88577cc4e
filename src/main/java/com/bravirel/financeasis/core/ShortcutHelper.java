/*
 * Requests a home-screen shortcut that opens FinanceAsisAppsActivity. Its icon is made from up to
 * four app bitmaps drawn as a 2x2 grid over the launcher_bk drawable. createShortcut broadcasts
 * the launcher's INSTALL_SHORTCUT intent and then records success in the shortcut_created system
 * setting, which isShortcutCreated reads back. decodeBitmap turns downloaded icon bytes into the
 * bitmaps that the callers pass in.
 */
package com.bravirel.financeasis.core;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.provider.Settings;

import com.bravirel.financeasis.view.FinanceAsisAppsActivity;

import java.util.List;

public class ShortcutHelper
{
  private static final String TAG = ShortcutHelper.class.getSimpleName();
  private Paint paint;
  private Canvas canvas;

  private ShortcutHelper()
  {
    paint = new Paint();
    canvas = new Canvas();
  }

  private static int modulo(int num1, int num2)
  {
    return num1 % num2;
  }

  /**
   * Returns null for an empty array or for bytes that BitmapFactory cannot decode; the array
   * itself must not be null.
   */
  public static Bitmap decodeBitmap(byte[] bytes)
  {
    byte[] bitmapBytes = bytes;
    Bitmap realBitmap = null;
    if (bitmapBytes.length != 0)
    {
      realBitmap = BitmapFactory.decodeByteArray(bitmapBytes, 0, bitmapBytes.length);
    }
    return realBitmap;
  }

  private static Drawable getBackground(Context context, int i, int y)
  {
    // Looks up launcher_bk by name through ResourceUtil and sets it fully opaque.
    Drawable background = context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "launcher_bk"));
    background.setAlpha(255);
    return background;
  }

  public static void createShortcut(Context context, List bitmaps)
  {
    AsisLogger.debug(TAG, "createShortcut, icons size:" + bitmaps.size());

    Intent mIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");

    Intent mShortcutIntent = createLaunchIntent(context);
    mIntent.putExtra("android.intent.extra.shortcut.INTENT", mShortcutIntent);

    mIntent.putExtra("android.intent.extra.shortcut.NAME",
            context.getString(ResourceUtil.getStringId(context, "short_cut_name")));

    // With no bitmaps nothing is broadcast and the flag is left unchanged, so AppWidgetHelper will
    // start the service again on its next call.
    if (bitmaps.size() == 0)
    {
      AsisLogger.debug(TAG, "bitmaps.size() is zero");
    } else {
      mIntent.putExtra("android.intent.extra.shortcut.ICON", createShortcutIcon(
              context, bitmaps));
      context.sendBroadcast(mIntent);
      // The flag is set once the broadcast has been sent, whether or not any launcher acted on it.
      setShortcutCreated(context, true);
    }
  }

  public static void setShortcutCreated(Context context, boolean created)
  {
    int value = 0;
    if (created) {
      value = 1;
    }
    ContentResolver contentResolver = context.getContentResolver();
    // Writes 1 or 0 to system settings; Settings.System writes require the WRITE_SETTINGS
    // permission.
    Settings.System.putInt(contentResolver, "shortcut_created", value);
  }

  public static boolean isShortcutCreated(Context context)
  {
    boolean widgetCreated = false;
    int widgetCreatedInt = 0;

    ContentResolver contentResolver = context.getContentResolver();
    try
    {
      // A setting that was never written throws SettingNotFoundException, which is caught and
      // reported as false; only the stored value 1 counts as created.
      widgetCreatedInt = Settings.System.getInt(contentResolver,
              "shortcut_created");

        if (widgetCreatedInt == 1) {
          widgetCreated = true;
        }

    } catch (Settings.SettingNotFoundException e) {
      e.printStackTrace();
    }
    return widgetCreated;
  }

  private static int divide(int num1, int num2)
  {
    return num1 / num2;
  }

  private static Intent createLaunchIntent(Context context)
  {
    Intent mLaunchIntent = new Intent("android.intent.action.MAIN");

    // The value 32768 is Intent.FLAG_ACTIVITY_CLEAR_TASK, so the activity opens in a cleared task.
    mLaunchIntent.addFlags(32768);
    String clsName = FinanceAsisAppsActivity.class.getName();
    mLaunchIntent.setComponent(new ComponentName(context.getPackageName(), clsName));

    return mLaunchIntent;
  }

  public static Bitmap createShortcutIcon(Context context, List bitmaps)
  {
    // Density is multiplied before truncating to an int. At density 1.5 widthPx is 67.
    int widthPx = (int)(45 * context.getResources().getDisplayMetrics().density);
    // At density 2, widthPx is 90, insets and padding are 6 each, and cornerXY is 4.
    int insets = (int)(3 * context.getResources().getDisplayMetrics().density);
    int padding = (int)(3 * context.getResources().getDisplayMetrics().density);

    int cornerXY = (int)(2 * context.getResources().getDisplayMetrics().density);
    Drawable background = getBackground(context, widthPx, cornerXY);
    int backWidth;
    if (background != null)
        backWidth = background.getIntrinsicWidth();
    else
        backWidth = 0;
    int backHeight;
    if (background != null)
        backHeight = background.getIntrinsicHeight();
    else
        backHeight = 0;

    Bitmap bitmap = Bitmap.createBitmap(widthPx, widthPx, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    canvas.save();
    // Scales the canvas so the drawable's intrinsic size fills the square. The save and restore
    // calls keep that scale from applying to the icons drawn afterwards.
    if (widthPx != backWidth || widthPx != backHeight)
      canvas.scale((float) widthPx / backWidth, (float) widthPx / backHeight);

    if (background != null)
    {
      background.setBounds(0, 0, backWidth, backHeight);
      background.draw(canvas);
    }
    canvas.restore();

    // up to four app icons are drawn as a centered 2x2 grid over the background
    int iconSize = (widthPx - padding * 3 - insets) / 2;
    // At density 2, iconSize is (90-18-6)/2 = 33, and left and top are (90-66-6)/2 = 9. So the
    // columns start at 9 and 48 and end at 81, leaving 9 px on each side.
    int left = (widthPx - iconSize * 2 - padding * 1) / 2;
    int top = (widthPx - iconSize * 2 - padding * 1) / 2;
    int i = 0;
    // Bitmaps after the fourth are ignored, and with fewer than four the empty cells show only the
    // background.
    while ((i < 4) && (i < bitmaps.size()))
    {
      int iconWidth = ((Bitmap)bitmaps.get(i)).getWidth();
      int iconHeight = ((Bitmap)bitmaps.get(i)).getHeight();
      Matrix matrix = new Matrix();
      matrix.postScale((float) iconSize / iconWidth, (float) iconSize / iconHeight);
      // Index i goes to column i % 2 and row i / 2, so 0 is top-left, 1 top-right, 2 bottom-left
      // and 3 bottom-right.
      int colOffset = modulo(i, 2);
      int rowOffset = divide(i, 2);
      Bitmap scaledBitmap = Bitmap.createBitmap((Bitmap)bitmaps.get(i), 0, 0, iconWidth, 
              iconHeight, matrix, true);
      canvas.drawBitmap(scaledBitmap, left + colOffset * (iconSize + padding), top + (iconSize + padding) * rowOffset, null);
      // createBitmap may return the source bitmap itself, so only a new copy is recycled and the
      // caller's bitmaps stay usable.
      if (scaledBitmap != bitmaps.get(i))
        scaledBitmap.recycle();
      i++;
    }
    return bitmap;
  }
}
