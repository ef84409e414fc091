// Stand-in for the app's web service: the stock operations (to be filled in).
package standin.webservice;

class StockOps {
    static void register(StandInService s) {
    }
}
