package com.dornetec.kristabApp;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Device;

/** The profile screen (ProfileClass) shows the server's profile and its QR code. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobTest {

    @Test
    public void theProfileTileShowsTheProfileAndItsQrCodeHoldsIt() throws Exception {
        TestServer.start();
        Device d = Device.launch();
        d.run("type clientnameEditText democlient");
        d.run("tap Continue");
        d.run("type LoginED rep1");
        d.run("type PasswordED rep123");
        d.run("tap loginButton");
        String profile = d.run("tap Profile");
        assertTrue(profile, profile.contains("userReportee EditText \"Meera Nair(mgr1)\"") && profile.contains("userDivision EditText \"Cardio-Diabetic\""));
        assertTrue(d.run("tap topRightButton1").contains("Qrcode ImageView"));
        ImageView qr = d.activity().findViewById(R.id.Qrcode);
        Bitmap b = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        int[] pixels = new int[b.getWidth() * b.getHeight()];
        b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels)))).getText();
        assertTrue(text, text.startsWith("[{") && text.contains("\"EmpCode\":\"rep1\""));
    }

    @Test
    public void anEmailOnASubdomainIsSentForApproval() {
        Device d = TestServer.loginAs("rep2", "rep234", "tap Profile", "tap topRightButton", "dialog Ok");
        d.run("type userPhone 9876500002");
        d.run("type userEmail asha.patil@mail.democlient.in");
        d.run("tap topRightButton");
        d.run("dialog YES");
        String stored = TestServer.start().table("profileRequests");
        assertTrue(stored, stored.contains("\"Email\":\"asha.patil@mail.democlient.in\""));
    }
}
