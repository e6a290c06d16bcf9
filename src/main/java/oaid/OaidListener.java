package oaid;

import com.tanx.onlyid.api.OAIDException;

/**
 * Told the OAID an OaidProvider was asked for, or why it could not be had.
 */
public interface OaidListener {
    void oaidSucc(String oaid);

    void oaidError(OAIDException exception);
}
