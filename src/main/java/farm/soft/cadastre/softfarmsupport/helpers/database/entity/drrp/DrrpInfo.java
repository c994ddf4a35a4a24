package farm.soft.cadastre.softfarmsupport.helpers.database.entity.drrp;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** The state of a DRRP (property-rights extract) order for one cadastral number: "", "waiting", "done", "error". */
@Entity(tableName = "drrp_info")
public class DrrpInfo {
    @PrimaryKey
    @NonNull
    private String kadastrNumber = "";
    private String status;
    private long date;
    private String dateString;
    // Where the finished extract (PDF) can be downloaded; empty until the order is done.
    private String downloadLink;

    public String getDownloadLink() {
        return downloadLink == null ? "" : downloadLink;
    }

    public void setDownloadLink(String downloadLink) {
        this.downloadLink = downloadLink;
    }

    @NonNull
    public String getKadastrNumber() {
        return kadastrNumber;
    }

    public void setKadastrNumber(@NonNull String kadastrNumber) {
        this.kadastrNumber = kadastrNumber;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getDateString() {
        return dateString;
    }

    public void setDateString(String dateString) {
        this.dateString = dateString;
    }
}
