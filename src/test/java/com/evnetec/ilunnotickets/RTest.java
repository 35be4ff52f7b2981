/*
 * Robolectric tests checking that the generated R id table matches the packaged resources. Every
 * test shares one application context and its Resources. The first test walks R's nested classes
 * by reflection and maps each id back to its type and entry name. The rest check the launcher
 * label and icon, the splash theme's attributes, and that bundled font, image and integer
 * resources load.
 */
package com.evnetec.ilunnotickets;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.util.TypedValue;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private final Resources res = context.getResources();

  @Test
  public void everyIdResolvesToItsTypeAndName() throws Exception {
    for (Class<?> type : R.class.getClasses()) {
      for (Field field : type.getFields()) {
        // R fields are static, so the null receiver is accepted.
        int id = field.getInt(null);
        // Entry names may hold dots that R field names spell as underscores, so style entry
        // Theme.App.SplashScreen must match Theme_App_SplashScreen.
        assertEquals(type.getSimpleName() + "/" + field.getName(),
            res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id).replace('.', '_'));
      }
    }
  }

  @Test
  public void launcherShowsLabelAndIcon() {
    ApplicationInfo info = context.getApplicationInfo();
    assertEquals("ilunnotickets", info.loadLabel(context.getPackageManager()).toString());
    assertEquals(R.mipmap.ic_launcher, info.icon);
  }

  @Test
  public void splashThemeSetsBackgroundAndKeepsAppEditTextStyle() {
    Resources.Theme theme = res.newTheme();
    theme.applyStyle(R.style.Theme_App_SplashScreen, true);
    TypedValue value = new TypedValue();
    // resolveRefs is false, so data keeps the referenced resource id instead of the final color.
    theme.resolveAttribute(android.R.attr.windowBackground, value, false);
    assertEquals(R.color.splashscreen_background, value.data);
    theme.resolveAttribute(android.R.attr.editTextStyle, value, false);
    assertEquals(R.style.ResetEditText, value.data);
  }

  @Test
  public void bundledAssetsOpen() throws Exception {
    try (InputStream font = res.openRawResource(
        R.raw.node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_ionicons)) {
      // Reading four bytes also makes an empty or truncated font fail.
      assertArrayEquals(new byte[] {0, 1, 0, 0}, font.readNBytes(4));
    }
    // decodeResource yields null when the image can't be decoded, so getWidth then throws and
    // fails the test.
    assertTrue(BitmapFactory.decodeResource(res,
        R.drawable.node_modules_reactnavigation_elements_lib_commonjs_assets_backicon).getWidth() > 0);
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
  }
}
