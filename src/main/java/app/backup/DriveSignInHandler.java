/*
 * Turns a successful Google sign-in into a Drive client limited to the per-file scope, keeps it on
 * the activity and then starts the background search for KMZ backups. The order matters:
 * driveService is assigned before DriveFilesLookup is scheduled, because that lookup reads the
 * field and treats null as an empty result.
 */
package app.backup;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.services.drive.Drive;

import app.map.AppUtils;

import farm.soft.cadastre.screens.fieldmeasure.backup.BackupActivity;

import java.util.Collection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DriveSignInHandler extends Lambda implements Function1 {

   public final BackupActivity activity;

   public DriveSignInHandler(BackupActivity activity) {
      super(1);
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object signedInAccount) {
      Unit unit = Unit.INSTANCE;
      GoogleSignInAccount main = (GoogleSignInAccount) signedInAccount;
      Collection scopes = (Collection) AppUtils.singletonList2("https://www.googleapis.com/auth/drive.file");
      GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(activity, scopes);
      credential.setSelectedAccount(main.getAccount());
      Drive drive = (new Drive.Builder(AndroidHttp.newCompatibleTransport(), JacksonFactory.getDefaultInstance(), credential)).setApplicationName("Cadastre UA").build();
      // Overwrites any client from an earlier sign-in, so later lookups use the account from this
      // callback.
      activity.driveService = drive;
      AppUtils.runOnBackgroundThread(activity, new DriveFilesLookup(activity));
      return unit;
   }
}
