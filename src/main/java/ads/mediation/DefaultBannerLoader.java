/*
 * Adds nothing to BannerLoader and behaves exactly like its parent.
 */
package ads.mediation;

public class DefaultBannerLoader extends BannerLoader {

}
