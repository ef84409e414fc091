// Stand-in for the app's web service: the quote operations (to be filled in).
package standin.webservice;

class QuoteOps {
    static void register(StandInService s) {
    }
}
