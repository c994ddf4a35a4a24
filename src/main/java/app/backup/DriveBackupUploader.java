/*
 * Takes a signed-in Google account, builds a Drive client limited to the per-file Drive scope and
 * hands the upload of the given local file to a background task. Its client setup matches
 * DriveSignInHandler, but it passes the client straight to DriveUploadTask with the file and
 * activity instead of storing it on the activity.
 */
package app.backup;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.services.drive.Drive;

import app.map.AppUtils;

import farm.soft.cadastre.screens.fieldmeasure.backup.BackupActivity;

import java.io.File;
import java.util.Collection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DriveBackupUploader extends Lambda implements Function1 {

   public final BackupActivity activity;
   public final File file;

   public DriveBackupUploader(BackupActivity activity, File file) {
      super(1);
      this.activity = activity;
      this.file = file;
   }

   @Override
   public final Object invoke(Object signedInAccount) {
      Unit unit = Unit.INSTANCE;
      GoogleSignInAccount main = (GoogleSignInAccount) signedInAccount;
      // The single requested scope limits Drive access to files the app creates or opens, which
      // covers both the backup folder and the KMZ uploads.
      Collection scopes = (Collection) AppUtils.singletonList2("https://www.googleapis.com/auth/drive.file");
      GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(activity, scopes);
      // Binds the credential to the account that just signed in, so the Drive calls run as that
      // user.
      credential.setSelectedAccount(main.getAccount());
      Drive drive = (new Drive.Builder(AndroidHttp.newCompatibleTransport(), JacksonFactory.getDefaultInstance(), credential)).setApplicationName("CadastreUA").build();
      // The Drive network calls run off the calling thread; DriveUploadTask posts its own outcome
      // back through runOnMainThread.
      AppUtils.runOnBackgroundThread(activity, new DriveUploadTask(drive, this.file, activity));
      return unit;
   }
}
