/*
 * Holds an ad type string and an ad object from construction and returns them unchanged.
 */
package buzzcity.java.mobile;

public class Banner {
    private String type;
    private Object ad;

    public Banner( String type, Object ad ) {
        this.type   = type;
        this.ad     = ad;
    }

    public String getType( ) {
        return type;
    }

    public Object getItem( ) {
        return ad;
    }
}
