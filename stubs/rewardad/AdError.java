// Stands in for the closed SJM reward-video SDK (rewardad): the error a reward-video event carries.
package rewardad;

public class AdError {
    private final String errorMsg;

    public AdError(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
