package farm.soft.cadastre.softfarmsupport.helpers.database.entity.user;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** The one row of table currently_logged_in_user: who is logged in, with the tokens. */
@Entity(tableName = "currently_logged_in_user")
public class CurrentlyLoggedInUser {
    /** Always 0: the table holds at most one user. */
    @PrimaryKey
    public int uid;
    @ColumnInfo(name = "id")
    public Long id;
    public String email;
    public String name;
    @ColumnInfo(name = "access_token")
    public String accessToken;
    @ColumnInfo(name = "refresh_token")
    public String refreshToken;

    public static CurrentlyLoggedInUser of(OrganizationData user) {
        CurrentlyLoggedInUser row = new CurrentlyLoggedInUser();
        row.id = user.getId();
        row.email = user.getEmail();
        row.name = user.getName();
        AuthData auth = user.getAuthData();
        if (auth != null) {
            row.accessToken = auth.getAccess_token();
            row.refreshToken = auth.getRefresh_token();
        }
        return row;
    }

    /** The logged-in organization, as the drawer menu binding reads it. */
    public OrganizationData getOrgData() {
        return toOrganizationData();
    }

    public OrganizationData toOrganizationData() {
        AuthData auth = accessToken == null && refreshToken == null ? null : new AuthData(accessToken, refreshToken);
        return new OrganizationData(id, email, name, auth);
    }
}
