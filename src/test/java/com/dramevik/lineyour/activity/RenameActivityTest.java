/*
 * Robolectric tests of the rename screen. The first test logs in a phone number that changes with
 * each run and saves a name padded with spaces. It checks that the trimmed name reaches both the
 * application's user and the server, and that the screen then finishes. The second test uses a
 * user the server does not know. It checks that a blank name is refused with a toast, and that a
 * refused save keeps the screen open and the stored name unchanged.
 */
package com.dramevik.lineyour.activity;

import static com.dramevik.lineyour.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.dramevik.lineyour.AppTestSupport;
import com.dramevik.lineyour.base.BaseApplication;
import com.dramevik.lineyour.bean.User;
import com.dramevik.lineyour.services.SpotsServices;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RenameActivityTest {
	private BaseApplication app;

	@Before
	public void setUp() {
		app = AppTestSupport.freshApp();
	}

	@Test
	public void savedNameReachesServerAndAppAndCloses() throws Exception {
		// Builds an 11-digit number: "136" followed by nanoTime modulo 10^8, zero-padded to eight
		// digits. For example, a remainder of 12345 gives 13600012345.
		String phone = "136" + String.format("%08d", System.nanoTime() % 100000000);
		String old = AppTestSupport.login(phone).getName();
		RenameActivity a = Robolectric.buildActivity(RenameActivity.class).setup().get();
		EditText name = (EditText) a.findViewById(R.id.new_name);
		// The field opens prefilled with the current name, with the cursor placed after its last
		// character.
		assertEquals(old, name.getText().toString());
		assertEquals(old.length(), name.getSelectionStart());

		// The surrounding spaces are expected to be trimmed before the name is saved.
		name.setText(" 旅行家 ");
		a.findViewById(R.id.renaem_save).performClick();
		// The save completes asynchronously, so the test polls until the activity is finishing
		// before it reads the stored names.
		idleUntil(a::isFinishing);
		assertEquals("旅行家", app.getUser_2().getName());
		// Logging in again fetches the user from the server, which proves that the new name was
		// stored there and not only in the application.
		assertEquals("旅行家", SpotsServices.Login(phone).getName());
	}

	@Test
	public void blankNameAndRefusedSaveKeepTheScreen() throws Exception {
		User stranger = new User();
		stranger.setCode("10000000000");
		stranger.setName("无名");
		// Code 10000000000 is not an account on the server, so the second save below is refused.
		app.setUser(stranger);
		RenameActivity a = Robolectric.buildActivity(RenameActivity.class).setup().get();
		EditText name = (EditText) a.findViewById(R.id.new_name);
		// Whitespace-only input counts as empty and is rejected at once, without a server call.
		name.setText("   ");
		a.findViewById(R.id.renaem_save).performClick();
		assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());

		name.setText("新名字");
		a.findViewById(R.id.renaem_save).performClick();
		// The refusal arrives asynchronously, so the test waits for that toast before checking
		// that nothing changed.
		idleUntil(() -> ShadowToast.showedToast("昵称变更失败!"));
		assertFalse(a.isFinishing());
		assertEquals("无名", app.getUser_2().getName());
	}
}
