/*
 * Sends SMS and e-mail invites from TAF to the InviteService running on port 80 for the whole
 * class. It then checks the toast that carries each reply and the SMSCount preference. Invites run
 * as a background task, so reply idles the main looper in a polling loop until a new toast
 * appears. Checks on input rejected before any request read the latest toast at once.
 */
package com.jalmefen.tonyfive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;

import invite.InviteService;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Tell-a-friend: SMS and e-mail invites through the invite service's stand-in (stubs/). */
@RunWith(RobolectricTestRunner.class)
public class TafTest {

	/**
	 * Shared by all tests, started once before them and stopped after. Port 80 must be free, or
	 * HttpServer creation fails.
	 */
	private static HttpServer service;

	@BeforeClass
	public static void startService() throws Exception {
		service = InviteService.start(80);
	}

	@AfterClass
	public static void stopService() {
		service.stop(0);
	}

	/**
	 * Fills the three fields and returns the screen with nothing sent yet.
	 */
	private static TAF invite(String yours, String friends, String email) {
		TAF taf = Robolectric.setupActivity(TAF.class);
		((EditText) taf.findViewById(R.id.your_number)).setText(yours);
		((EditText) taf.findViewById(R.id.friends_number)).setText(friends);
		((EditText) taf.findViewById(R.id.email_address)).setText(email);
		return taf;
	}

	/** Waits for the invite task's reply to come back as a toast. */
	private static String reply() throws InterruptedException {
		// Comparing toast counts, rather than reading the latest toast, keeps an older toast from
		// passing as the reply.
		int before = ShadowToast.shownToastCount();
		for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(50)) {
			// Idling runs the task's posted result on the main thread, where the toast is shown.
			shadowOf(Looper.getMainLooper()).idle();
			if (ShadowToast.shownToastCount() > before) {
				return ShadowToast.getTextOfLatestToast();
			}
		}
		throw new AssertionError("no reply from the invite service");
	}

	@Test
	public void smsInviteReachesTheServiceAndIsCounted() throws Exception {
		Screens.click(invite("2348012345678", "2347012345678", ""), "SMS Invite");
		// The toast shows the service's message without its success## marker. A sent SMS raises
		// SMSCount by one.
		assertEquals("Your invite has been sent to 2347012345678.", reply());
		assertEquals(1, Screens.prefs().getInt("SMSCount", 0));

		// At 3 the app refuses locally. The sleep and idle give any request time to finish, and
		// the count staying at 3 shows nothing more was counted.
		Screens.prefs().edit().putInt("SMSCount", 3).commit();
		Screens.click(invite("2348112345678", "2347112345678", ""), "SMS Invite");
		assertEquals("You have sent all 3 SMS Invites. Try Sending Emails.", ShadowToast.getTextOfLatestToast());
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, Screens.prefs().getInt("SMSCount", 0));
	}

	@Test
	public void smsInviteRejectsBadNumbersBeforeAnyRequest() {
		// A 12-digit own number fails, and so does a friend's number that does not begin with 234.
		// The 13-digit numbers above pass. Both rejections happen before any request, so no wait
		// is needed.
		Screens.click(invite("234801234567", "2347012345678", ""), "SMS Invite");
		assertEquals("Your Number is Invalid!", ShadowToast.getTextOfLatestToast());

		Screens.click(invite("2348012345678", "2349012345678", ""), "SMS Invite");
		assertEquals("Recievers Number should begin with 234", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void emailInviteReachesTheServiceAndCountsNoSms() throws Exception {
		// The mixed-case address comes back in lower case in the service's reply. An e-mail invite
		// leaves SMSCount unset.
		Screens.click(invite("", "", "Friend@Mail.example"), "Email Invite");
		assertEquals("Your invite has been e-mailed to friend@mail.example.", reply());
		assertFalse(Screens.prefs().contains("SMSCount"));

		// Both short and @-less addresses are rejected locally with the same toast.
		Screens.click(invite("", "", "a@b.c"), "Email Invite");
		assertEquals("Invalid Email Address.", ShadowToast.getTextOfLatestToast());
		Screens.click(invite("", "", "friend.mail.example"), "Email Invite");
		assertEquals("Invalid Email Address.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void inviteInFlightOutlivesARotation() throws Exception {
		// Pausing the task executor holds the request until after recreate, so the result arrives
		// after the first instance is gone.
		PausedExecutorService background = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(background);
		ActivityController<TAF> screen = Robolectric.buildActivity(TAF.class).setup();
		((EditText) screen.get().findViewById(R.id.email_address)).setText("friend@mail.example");
		Screens.click(screen.get(), "Email Invite");
		TAF rotated = screen.get();
		screen.recreate();
		// The first instance's dialog is no longer showing after the rotation.
		assertFalse(rotated.dialog.isShowing());
		// Running the held work now still yields the reply toast.
		background.runAll();
		assertEquals("Your invite has been e-mailed to friend@mail.example.", reply());
	}
}
