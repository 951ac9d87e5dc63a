package MelnoVio;

import javax.microedition.rms.RecordStore;

/**
 * Keeps one text value per name, each in a record store of that name.
 */
public final class Storage {

    /**
     * Gives "" when nothing is stored under the name.
     */
    public static String load(String name) {
        try {
            // Passing true creates the store when it is missing, so a first load leaves an empty
            // store behind and gives "".
            RecordStore store = RecordStore.openRecordStore(name, true);
            // Only record 1 is used, the ID the first added record gets. The bytes are turned into
            // text with the platform's default encoding, as in save.
            String value = store.getNumRecords() == 0 ? "" : new String(store.getRecord(1));
            store.closeRecordStore();
            return value;
        } catch (Exception exception) {
            // Any failure reads the same as nothing stored.
            return "";
        }
    }

    public static void save(String name, String value) {
        try {
            RecordStore store = RecordStore.openRecordStore(name, true);
            byte[] data = value.getBytes();
            // The first save adds record 1 and later saves overwrite it, so the store never holds
            // more than one record.
            if (store.getNumRecords() == 0) {
                store.addRecord(data, 0, data.length);
            } else {
                store.setRecord(1, data, 0, data.length);
            }
            store.closeRecordStore();
        } catch (Exception exception) {
            // A failed save is only printed, and the value is lost.
            System.out.println("Error In Save= " + exception);
        }
    }
}
