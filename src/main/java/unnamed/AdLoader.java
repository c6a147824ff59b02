package unnamed;

interface AdLoader {
    void load(String sku);
}
