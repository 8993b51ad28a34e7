package unnamed;

import java.io.IOException;

public final class qT extends IOException {
    public final SS errorCode;

    public qT(SS errorCode) {
        super("stream was reset: " + errorCode);
        this.errorCode = errorCode;
    }
}
