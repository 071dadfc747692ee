/*
 * Converts the user entity into the User domain model by copying scalar settings, replacing
 * missing strings with "", and rebuilding nested data. That nested data is the last-sale series,
 * payment types, printers (through PrinterEntityMapper), role settings, printer models, the
 * default price list and the generic customer. transformUserMapper is the main path and calls the
 * two public list helpers for roles and printer models. transformChangePasswordMapper is separate
 * and keeps only the id and update time. Every method is static and keeps no state.
 */
package com.project.posandroid.data.mapper;

import com.project.posandroid.data.entity.ChangePasswordEntity;
import com.project.posandroid.data.entity.PrinterEntity;
import com.project.posandroid.data.entity.PrinterModelEntity;
import com.project.posandroid.data.entity.RoleEntity;
import com.project.posandroid.data.entity.SerieDocumentEntity;
import com.project.posandroid.data.entity.TypePaymentEntity;
import com.project.posandroid.data.entity.UserEntity;
import com.project.posandroid.domain.model.Client;
import com.project.posandroid.domain.model.Price;
import com.project.posandroid.domain.model.PrinterConfiguration;
import com.project.posandroid.domain.model.PrinterModel;
import com.project.posandroid.domain.model.Role;
import com.project.posandroid.domain.model.SerieDocument;
import com.project.posandroid.domain.model.TypePayment;
import com.project.posandroid.domain.model.User;

import java.util.ArrayList;
import java.util.List;

public class UserEntityMapper {

    /**
     * Always returns a new User; when the entity is null nothing is copied and every field keeps
     * the User default. When the entity is not null, the collection getters for last sales,
     * payment types, printers, roles and printer models must not return null, since each is read
     * with size() or a for-each loop.
     */
    public static User transformUserMapper(UserEntity userEntity){
        User dtoUserLogin = new User();
        if (userEntity != null){
            // These identifiers, flags and tax values are copied as they are, without null
            // defaults, so a null from any of these getters reaches the User unchanged.
            dtoUserLogin.setId(userEntity.getId());
            dtoUserLogin.setRoleId(userEntity.getRole_id());
            dtoUserLogin.setCompanyId(userEntity.getCms_companies_id());
            dtoUserLogin.setIdWarehouse(userEntity.getWar_warehouses_id());
            dtoUserLogin.setUpdateAt(userEntity.getUpdated_at());
            dtoUserLogin.setSubsidiaryId(userEntity.getCom_subsidiaries_id());
            dtoUserLogin.setTerminalsId(userEntity.getSal_terminals_id());
            dtoUserLogin.setFlagAdmin(userEntity.getFlagAdmin());
            dtoUserLogin.setUniversalPromo(userEntity.getUniversalPromo());
            dtoUserLogin.setCashDeskOpen(userEntity.isCashDeskOpen());
            dtoUserLogin.setFlagMinStock(userEntity.getFlagMinStock());
            // This assignment is replaced further down, where a null print message is turned into
            // "".
            dtoUserLogin.setPrintMessage(userEntity.getPrint_message());

            dtoUserLogin.setUrlImageGray(userEntity.getUrl_image_gray());
            dtoUserLogin.setFlagShowCompanyInfo(userEntity.getFlagShowCompanyInfo());
            dtoUserLogin.setDateAcceptedTermsConditions(userEntity.getDate_accepted_terms_conditions());
            dtoUserLogin.setFlagPublicityModal(userEntity.getFlagPublicityModal());
            dtoUserLogin.setTaxIgv(userEntity.getTaxIgv());
            // From here on most text fields follow one rule: copy the value when present,
            // otherwise store "", so a blank field and a missing one look the same to the domain
            // layer.
            if (userEntity.getWar_warehouses_print_message() != null)
                dtoUserLogin.setWarWarehousesPrintMessage(userEntity.getWar_warehouses_print_message());
            else{
                dtoUserLogin.setWarWarehousesPrintMessage("");
            }

            // Without a price list the user still gets a Price object, so priceDefault is never
            // null, though its id and name stay at the Price defaults.
            if (userEntity.getPriceList() != null){
                Price price = new Price();
                price.setId(userEntity.getPriceList().getId());
                price.setName(userEntity.getPriceList().getName());
                dtoUserLogin.setPriceDefault(price);
            }else{
                dtoUserLogin.setPriceDefault(new Price());
            }
            // For example, a null email and a phone of "999" give email "" and phone "999".
            if (userEntity.getEmail() != null){
                dtoUserLogin.setEmail(userEntity.getEmail());
            }else{
                dtoUserLogin.setEmail("");
            }
            if (userEntity.getCompanyName() != null){
                dtoUserLogin.setCompanyName(userEntity.getCompanyName());
            }else{
                dtoUserLogin.setCompanyName("");
            }

            if (userEntity.getCompanyRuc() != null){
                dtoUserLogin.setCompanyRuc(userEntity.getCompanyRuc());
            }else{
                dtoUserLogin.setCompanyRuc("");
            }

            if (userEntity.getCompanyAddress() != null){
                dtoUserLogin.setCompanyAddress(userEntity.getCompanyAddress());
            }else{
                dtoUserLogin.setCompanyAddress("");
            }

            if (userEntity.getCompanyRzSocial() != null){
                dtoUserLogin.setCompanyRzSocial(userEntity.getCompanyRzSocial());
            }else{
                dtoUserLogin.setCompanyRzSocial("");
            }

            if (userEntity.getCompanyCode() != null){
                dtoUserLogin.setCompanyCode(userEntity.getCompanyCode());
            }else{
                dtoUserLogin.setCompanyCode("");
            }

            if (userEntity.getLastname() != null){
                dtoUserLogin.setLastname(userEntity.getLastname());
            }else{
                dtoUserLogin.setLastname("");
            }

            if (userEntity.getName() != null){
                dtoUserLogin.setName(userEntity.getName());
            }else{
                dtoUserLogin.setName("");
            }
            if (userEntity.getPhone() != null){
                dtoUserLogin.setPhone(userEntity.getPhone());
            }else{
                dtoUserLogin.setPhone("");
            }
            if (userEntity.getToken_device() != null){
                dtoUserLogin.setTokenDevice(userEntity.getToken_device());
            }else{
                dtoUserLogin.setTokenDevice("");
            }

            if (userEntity.getUrl_image() != null){
                dtoUserLogin.setUrlImage(userEntity.getUrl_image());
            }else{
                dtoUserLogin.setUrlImage("");
            }

            // Subsidiary name, address and code get the same empty-string default.
            if (userEntity.getComSubsidiariesName() != null){
                dtoUserLogin.setComSubsidiariesName(userEntity.getComSubsidiariesName());
            }else{
                dtoUserLogin.setComSubsidiariesName("");
            }

            if (userEntity.getComSubsidiariesAddress() != null){
                dtoUserLogin.setComSubsidiariesAddress(userEntity.getComSubsidiariesAddress());
            }else{
                dtoUserLogin.setComSubsidiariesAddress("");
            }

            if (userEntity.getComSubsidiariesCode() != null){
                dtoUserLogin.setComSubsidiariesCode(userEntity.getComSubsidiariesCode());
            }else{
                dtoUserLogin.setComSubsidiariesCode("");
            }


            // The warehouse code, phone, name, department, province, district and address all come
            // from the warehouse section of the entity. Each becomes "" when missing, so they can
            // be joined or displayed without null checks.
            if (userEntity.getWarWarehousesCode() != null){
                dtoUserLogin.setWarWarehousesCode(userEntity.getWarWarehousesCode());
            }else{
                dtoUserLogin.setWarWarehousesCode("");
            }

            if (userEntity.getWarWarehousesPhone() != null){
                dtoUserLogin.setWarWarehousesPhone(userEntity.getWarWarehousesPhone());
            }else{
                dtoUserLogin.setWarWarehousesPhone("");
            }
            if (userEntity.getWarWarehousesName() != null){
                dtoUserLogin.setWarWarehousesName(userEntity.getWarWarehousesName());
            }else{
                dtoUserLogin.setWarWarehousesName("");
            }
            if (userEntity.getWarWarehousesDepartment() != null){
                dtoUserLogin.setWarWarehousesDepartment(userEntity.getWarWarehousesDepartment());
            }else{
                dtoUserLogin.setWarWarehousesDepartment("");
            }
            if (userEntity.getWarWarehousesProvince() != null){
                dtoUserLogin.setWarWarehousesProvince(userEntity.getWarWarehousesProvince());
            }else{
                dtoUserLogin.setWarWarehousesProvince("");
            }
            if (userEntity.getWarWarehousesDistrict() != null){
                dtoUserLogin.setWarWarehousesDistrict(userEntity.getWarWarehousesDistrict());
            }else{
                dtoUserLogin.setWarWarehousesDistrict("");
            }
            if (userEntity.getWarWarehousesAddress() != null){
                dtoUserLogin.setWarWarehousesAddress(userEntity.getWarWarehousesAddress());
            }else{
                dtoUserLogin.setWarWarehousesAddress("");
            }

            if (userEntity.getWar_warehouses_ruc() != null){
                dtoUserLogin.setWarWarehousesRuc(userEntity.getWar_warehouses_ruc());
            }else{
                dtoUserLogin.setWarWarehousesRuc("");
            }
            if (userEntity.getWar_warehouses_rzsocial() != null){
                dtoUserLogin.setWarWarehousesSocialReason(userEntity.getWar_warehouses_rzsocial());
            }else{
                dtoUserLogin.setWarWarehousesSocialReason("");
            }

            // The warehouse counts as configured when any electronic-invoicing credential is present
            boolean flag_warehouses = ((userEntity.getWar_warehouses_fe_key() != null && userEntity.getWar_warehouses_fe_key().length() > 0) ||
                    (userEntity.getWar_warehouses_fe_password() != null && userEntity.getWar_warehouses_fe_password().length() > 0) ||
                    (userEntity.getWar_warehouses_fe_user() != null && userEntity.getWar_warehouses_fe_user().length() > 0))
                    ? true : false;
            // Worked example: key "", password null and user "abc" give true, because only one
            // credential needs a non-empty value; all three null or "" give false.
            dtoUserLogin.setWarehouses(flag_warehouses);
            if (userEntity.getRenewaldDate() != null){
                dtoUserLogin.setRenewalDate(userEntity.getRenewaldDate());
            }else{
                dtoUserLogin.setRenewalDate("");
            }
            // This last write wins over the raw copy made earlier, so the User never ends up with
            // a null print message.
            if (userEntity.getPrint_message() != null){
                dtoUserLogin.setPrintMessage(userEntity.getPrint_message());
            }else{
                dtoUserLogin.setPrintMessage("");
            }



            // Each SerieDocumentEntity becomes a new SerieDocument with id, name, code,
            // description, number and serie copied. An empty source yields an empty list, and the
            // size check only skips the loop.
            List<SerieDocument> series = new ArrayList<>();
            if (userEntity.getLastSales().size() > 0){
                for (SerieDocumentEntity serieDocumentEntity : userEntity.getLastSales()){
                    SerieDocument serieDocument = new SerieDocument();
                    serieDocument.setId(serieDocumentEntity.getId());
                    serieDocument.setName(serieDocumentEntity.getName());
                    serieDocument.setCode(serieDocumentEntity.getCode());
                    serieDocument.setDescription(serieDocumentEntity.getDescription());
                    serieDocument.setNumber(serieDocumentEntity.getNumber());
                    serieDocument.setSerie(serieDocumentEntity.getSerie());
                    series.add(serieDocument);
                }
            }
            // Unlike the price list, a missing generic customer leaves the User's generic customer
            // unset instead of an empty Client. The Client fields are copied without null
            // defaults.
            if (userEntity.getGenericCustomer() != null){
                Client client = new Client();
                client.setId(userEntity.getGenericCustomer().getId());
                client.setDni(userEntity.getGenericCustomer().getDni());
                client.setRuc(userEntity.getGenericCustomer().getRuc());
                client.setFlagTypePerson(userEntity.getGenericCustomer().getFlagTypePerson());
                client.setAddress(userEntity.getGenericCustomer().getAddress());
                client.setCompanyid(userEntity.getGenericCustomer().getComCompaniesId());
                client.setEmail(userEntity.getGenericCustomer().getEmail());
                client.setName(userEntity.getGenericCustomer().getName());
                client.setLastname(userEntity.getGenericCustomer().getLastname());
                client.setRzSocial(userEntity.getGenericCustomer().getRzSocial());
                client.setPhone(userEntity.getGenericCustomer().getPhone());
                dtoUserLogin.setGenericCustomer(client);
            }


            // Payment types keep their id, name and image url, with the entity's url_image stored
            // as urlImage.
            List<TypePayment> typePayments = new ArrayList<>();
            if (userEntity.getTypePayments().size() > 0){
                for (TypePaymentEntity typePaymentEntity : userEntity.getTypePayments()){
                    TypePayment typePayment = new TypePayment();
                    typePayment.setId(typePaymentEntity.getId());
                    typePayment.setName(typePaymentEntity.getName());
                    typePayment.setUrlImage(typePaymentEntity.getUrl_image());
                    typePayments.add(typePayment);
                }
            }

            // Each printer entity is converted by PrinterEntityMapper.mapperToPrinter and added in
            // the same order.
            List<PrinterConfiguration> printerConfigurations = new ArrayList<>();
            if (userEntity.getPrinters().size() > 0){
                for (PrinterEntity printerEntity : userEntity.getPrinters()){
                    PrinterConfiguration printer = PrinterEntityMapper.mapperToPrinter(printerEntity);
                    printerConfigurations.add(printer);
                }
            }

            // The lists are attached after they are built, so an empty source still gives the User
            // an empty list rather than null. Roles and printer models go through the helpers
            // below, which require non-null input in the same way.
            dtoUserLogin.setPrinterConfigurations(printerConfigurations);
            dtoUserLogin.setTypePayments(typePayments);
            dtoUserLogin.setLastSales(series);
            dtoUserLogin.setRolesConfig(transformRoleEntityList(userEntity.getRoles_config()));
            dtoUserLogin.setPrinterModelList(transformModelEntityListToModelList(userEntity.getPrinterModelEntityList()));
        }

        return dtoUserLogin;
    }

    /**
     * Copies the id and name of each printer model in order, and the result is typed as ArrayList
     * rather than List. A null list fails at the loop.
     */
    public static ArrayList<PrinterModel> transformModelEntityListToModelList(List<PrinterModelEntity> printerModelEntityList) {
        ArrayList<PrinterModel> printerModels = new ArrayList<>();
        for (PrinterModelEntity entity : printerModelEntityList) {
            PrinterModel printer = new PrinterModel();
            printer.setId(entity.getId());
            printer.setName(entity.getName());
            printerModels.add(printer);
        }
        return printerModels;
    }

    /**
     * Each RoleEntity becomes a Role with apps_id and roles_id, keeping order and duplicates, one
     * Role per entry.
     */
    public static List<Role> transformRoleEntityList(List<RoleEntity> rolesConfig) {
        List<Role> roles = new ArrayList<>();
        for (RoleEntity entity : rolesConfig) {
            Role role = new Role();
            role.setAppsId(entity.getApps_id());
            role.setRolesId(entity.getRoles_id());
            roles.add(role);
        }
        return roles;
    }

    /**
     * Keeps only the id and update time, leaving every other User field at its default. Unlike
     * transformUserMapper it has no null check, so a null argument fails at the first getter.
     */
    public static User transformChangePasswordMapper(ChangePasswordEntity changePasswordEntity){
        User dtoUserLogin = new User();
        dtoUserLogin.setId(changePasswordEntity.getId());
        dtoUserLogin.setUpdateAt(changePasswordEntity.getUpdated_at());
        return dtoUserLogin;
    }


}
